/*
 * Hosts the home screen: a ViewPager of tab fragments whose set depends on a cached per-user
 * CenterConfig, with a badge on each tab view. onCreate reads stored account state, builds the
 * tabs, then starts two background requests: one broadcasts a user-info update and one refreshes
 * the cached config. Badge polling follows the lifecycle. It starts in onCreate, pauses in
 * onPause, resumes in onResume and stops in onDestroy, where the registered badges are also
 * removed. Each resume also shows either the first-use tips or the stored sign-in message through
 * OptDifferentHelper.
 */
package com.renvizo.earlyEducation.codes.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.protocol.ProfileProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.BasicMainFragment;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.FragmentViewPagerAdapter;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentActivity;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentEvaluation;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentMe;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentNews;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentVideo;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.SignUpTimeDataCenter;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CenterConfig;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol.MainFragmentProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.ActivityMainBinding;
import com.renvizo.earlyEducation.databinding.TabItemMainBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.modules.badge.MyBadge;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.tools.push.pushlib.AbstractPushManager;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.sharedpreferences.SpfUtil;

/**
 * 首页, 分tab
 */
@RouterClass
public class MainActivity extends BaseDataBindingActivity<ActivityMainBinding> {


    /**
     * @desc 首次登录提示框中显示的文字
     */
    @RouterField("firstLoginText")
    protected String firstLoginText;


    /**
     * Opened in loadAccountState. getBindingText reads it, so it must be set before setupTabs
     * runs.
     */
    public SpfUtil spfUtil;
    // 首次显示提示的存储
    public SpfUtil firstSpfUtil;
    //config
    CenterConfig centerConfig = new CenterConfig();
    /**
     * Read from local storage in loadAccountState, and 0 when nothing was stored. The activity tab and the
     * first-time tips receive it.
     */
    protected int verifyState = 0;
    /**
     * The current user id. It is appended to the first-time flag key, so each account on the
     * device gets its own tips.
     */
    protected String accountId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    /**
     * Order matters here. loadAccountState loads spfUtil, verifyState and centerConfig, which setupTabs
     * reads. setupTabs creates signUpDataCenter, which the fetchCenterConfig callback writes to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAccountState();
        setupTabs();
        // 获取学生信息与家园互动
        fetchProfile();
        fetchCenterConfig();
        //未读消息相关

        BadgeManager.getInstance().startUnreadCheck();

        //埋点上报
        //首页进入
        AKClickEReportManager.reportLoadEvent("1001000");
    }

    /**
     * Set when the activity object is constructed, so a resume within five seconds of creation
     * skips the extra unread fetch.
     */
    private long lastResumeTime = System.currentTimeMillis();

    @Override
    protected void onResume() {
        super.onResume();

        // 间隔超过5秒才重新拉取首页未读数
        long currentTimeMillis = System.currentTimeMillis();
        // Example: resumes at t=0 and t=3000 give a gap of 3000, so nothing is fetched. A resume
        // at t=9000 gives 6000 > 5000, so home unread counts are fetched again. A gap of exactly
        // 5000 does not fetch.
        if (currentTimeMillis - lastResumeTime > 5000L){
            BadgeManager.getInstance().retrieveHomeUnread();
        }
        // Updated on every resume, so the gap is measured from the previous resume, not from the
        // last pause.
        lastResumeTime = currentTimeMillis;

        BadgeManager.getInstance().resumeUnreadCheck();

        // Per-account flag that showFirstTimeTips sets to true. Once it is set, later resumes show
        // the stored sign-in message instead of the tips.
        if (firstSpfUtil.getBoolean(DefineBaseActivity.SHARESPF_FIRST_TIME_ISSHOW + accountId, false)) {
            // 显示有多条信息提示
            OptDifferentHelper.showSignInMessage(this);
        } else {
            // 显示首次使用提示
            OptDifferentHelper.showFirstTimeTips(this, verifyState, firstLoginText, accountId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BadgeManager.getInstance().pauseUnreadCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the startUnreadCheck in onCreate and the badge registrations made while the tab
        // views were built.
        BadgeManager.getInstance().stopUnreadCheck();
        unregisterAllBadges();
    }

    /**
     * 读取本地存储的审核状态与中心配置
     */
    protected void loadAccountState() {
        spfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);

        verifyState = spfUtil.getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 0);
        // The current centerConfig is passed as the default. A null result is replaced with a
        // fresh CenterConfig, so setupTabs can read isVideo and isEvaluate without a null check.
        centerConfig = SpfUtil.getObject(this, "spf_table_center_config", AccountDao.getUserId(), centerConfig);
        if (centerConfig == null) {
            centerConfig = new CenterConfig();
        }

        // The same user id that keys the config cache, here used for the per-account first-time
        // flag.
        accountId = AccountDao.getUserId();
        firstSpfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_FIRST_TIME_SHOW);
    }

    FragmentViewPagerAdapter pagerAdapter;
    List<BasicMainFragment> fragments;
    MainFragmentActivity activityFragment;
    MainFragmentVideo videoFragment;
    /**
     * Shared by the activity and video fragments and by the fetchCenterConfig callback, which
     * replaces its config when the request succeeds.
     */
    SignUpTimeDataCenter signUpDataCenter;

    /**
     * Builds the tabs in a fixed order: activity, then video only when isVideo, news, evaluation
     * only when isEvaluate, and me. That gives three to five tabs, and tab positions shift with
     * the config.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();

        signUpDataCenter = new SignUpTimeDataCenter(this, centerConfig);

        activityFragment = MainFragmentActivity.newInstance(getString(R.string.tab_title_activity), R.drawable.tab_icon_activity, centerConfig.isVideo, verifyState, getBindingText(), signUpDataCenter);
        fragments.add(activityFragment);

        if (centerConfig.isVideo) {
            videoFragment = MainFragmentVideo.newInstance(getString(R.string.tab_title_video), R.drawable.tab_icon_video, centerConfig.isVideo, signUpDataCenter);
            fragments.add(videoFragment);
        }

        fragments.add(MainFragmentNews.newInstance(getString(R.string.tab_title_news), R.drawable.tab_icon_news));

        if (centerConfig.isEvaluate) {
            fragments.add(MainFragmentEvaluation.newInstance(getString(R.string.tab_title_evaluation), R.drawable.tab_icon_evaluation));
        }

        fragments.add(MainFragmentMe.newInstance(getString(R.string.tab_title_me), R.drawable.tab_icon_me));

        // Records are loaded only after each fragment that holds the data center has been created.
        signUpDataCenter.loadRecords();
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);

        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count covers the farthest page, which is size - 1 away, so no
        // tab page is dropped while swiping.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager creates one tab per adapter page. setupTabViews relies on this when
        // it calls getTabAt for every fragment index.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        setupTabViews();
        // Posted, so it runs on the main thread after setupTabs returns and the tabs already carry
        // their custom views.
        binding.tabLayout.post(this::selectDefaultTab);

        Account account = AccountDao.getCurrentAccount();
        if (account != null) {
            // Binds push only when a current account exists; with no account, push is left
            // unbound.
            AbstractPushManager.getInstance().setCurrentUser(account.userId); // 推送绑定当前用户
        }
    }

    private void selectDefaultTab() {
        // The index always lands on the news tab. With video the order is activity 0, video 1,
        // news 2. Without video it is activity 0, news 1.
        int defaultIndex = centerConfig.isVideo ? 2 : 1;
        binding.viewPager.setCurrentItem(defaultIndex);
        binding.tabLayout.getTabAt(defaultIndex).select();
        // select() acts on the tab itself, so the custom view's own selected state is set
        // separately.
        binding.tabLayout.getTabAt(defaultIndex).getCustomView().setSelected(true);
    }

    private void setupTabViews() {
        for (int i = 0; i < fragments.size(); i++) {
            binding.tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }
    }

    private String getBindingText() {
        // Falls back to the default tips string resource when no binding text is stored.
        return spfUtil.getString(BaseActivity.SHARESPF_BINDING_TEXT, this.getString(R.string.kt_s_default_hk_tips));
    }

    /**
     * Inflates one tab item showing the fragment's title and the drawable from getTypeId, then
     * hangs a badge on its number slot according to the fragment's resource type.
     */
    private View createTabView(int index) {
        TabItemMainBinding tabBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.tab_item_main, binding.tabLayout, false);
        final BasicMainFragment fragment = fragments.get(index);

        tabBinding.tabText.setText(fragment.getTitle());
        tabBinding.tabIcon.setImageResource(fragment.getTypeId());

        setupBadge(tabBinding.tabNumSlot, fragment.getResourceType());

        return tabBinding.getRoot();
    }

    /**
     * Types 1 to 4 each build a badge on the slot and register it with BadgeManager. The
     * evaluation badge covers both parent and teacher evaluation types. Any other type leaves the
     * tab without a badge.
     */
    private void setupBadge(View targetView, int resourceType) {
        switch (resourceType) {
            case 1:
                activityBadge = MyBadge.build(this, targetView, BadgeType.TYPE_ACTIVITIES);
                //规范好显示类型及位置,扩展类型只需要做如此配置
                activityBadge.setBadgeDisplayType(1);
                activityBadge.setBadgePosition(1);

                registerBadge(activityBadge);
                break;
            case 2:
                videoBadge = MyBadge.build(this, targetView, BadgeType.TYPE_VIDEO_COURSE);
                videoBadge.setBadgeDisplayType(1);
                videoBadge.setBadgePosition(1);

                registerBadge(videoBadge);
                break;
            case 3:
                evaluationBadge = MyBadge.build(this, targetView, BadgeType.TYPE_PARENT_EVALUATION, BadgeType.TYPE_TEACHER_EVALUATION);
                evaluationBadge.setBadgeDisplayType(1);
                evaluationBadge.setBadgePosition(1);

                registerBadge(evaluationBadge);
                break;
            case 4:
                messageBadge = MyBadge.build(this, targetView, BadgeType.TYPE_MESSAGE);
                messageBadge.setBadgeDisplayType(2);
                messageBadge.setBadgePosition(1);

                registerBadge(messageBadge);
                break;

            default:
                break;
        }
    }

    private MyBadge activityBadge;
    private MyBadge videoBadge;
    private MyBadge evaluationBadge;
    private MyBadge messageBadge;

    /**
     * Null guard, so callers can pass a badge field that was never built.
     */
    private void registerBadge(MyBadge myBadge) {
        if (myBadge != null) {
            BadgeManager.getInstance().registerBadge(myBadge);
        }
    }

    private void unregisterBadge(MyBadge myBadge) {
        if (myBadge != null) {
            BadgeManager.getInstance().unregisterBadge(myBadge);
        }
    }

    /**
     * Any badge whose resource type matched no tab is still null and is skipped by
     * unregisterBadge.
     */
    private void unregisterAllBadges() {
        unregisterBadge(activityBadge);
        unregisterBadge(videoBadge);
        unregisterBadge(evaluationBadge);
        unregisterBadge(messageBadge);
    }


    /**
     * The result replaces the config inside signUpDataCenter and the per-user cache that loadAccountState
     * reads. The centerConfig field and the tabs are left as they are.
     */
    private void fetchCenterConfig() {
        TaskPoolManager.execute(MainFragmentProtocol.centerConfigProtocol(), this, this, new TaskPoolCallback() {

            @Override
            public void onSucceed(Object result) {
                // The cast assumes centerConfigProtocol yields a CenterConfig.
                final CenterConfig config = (CenterConfig) result;

                saveCenterConfig(config);
            }

            public void saveCenterConfig(final CenterConfig config) {
                signUpDataCenter.config = config;

                SpfUtil.putObject(MainActivity.this, "spf_table_center_config", AccountDao.getUserId(), config);
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {

                return false;
            }
        }, true);
    }


    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at t=0 shows the toast and records 0. A second press at t=1500 is not
        // more than 2000 past it, so the app exits. A second press at t=2500 shows the toast again
        // instead.
        if (currentTime - lastBackPressTime > 2000) { // 判断2秒内是否两次按下
            lastBackPressTime = currentTime;

            Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
        } else {
            // 触发退出应用的操作
            ExitApp();
        }
    }


    /**
     * 获取学生信息
     */
    protected void fetchProfile() {

        // On success, posts NK_UPDATE_USER_INFO with true to NotificationManager listeners.
        TaskPoolManager.execute(ProfileProtocol.getProfileProtocol(), this, this, new TaskPoolCallback() {

            @Override
            public void onSucceed(Object result) {
                notifyUserInfoUpdate((Profile) result);
            }

            public void notifyUserInfoUpdate(Profile profile) {
                NotificationManager.getInstance().post(NKey.NK_UPDATE_USER_INFO, true);
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {
                return false;
            }
        }, true);
    }

}
