/*
 * Shows the user's "me" page: a toolbar with a settings button, a profile header and a column of
 * setting cells. The profile header shows the locally stored profile and falls back to a network
 * fetch when there is none. Six cell bindings are paired by index with rows of cellResources. A
 * cell is shown and made clickable only if its root view id is in FlavorConfig's set, and clicks
 * are routed by that view id. A message badge is registered with BadgeManager on the first cell
 * and unregistered in onDestroy. Notifications refresh or refetch the profile.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.FlavorConfig;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.protocol.ProfileProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.OptDifferentHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityItemBean;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.FragmentMeBinding;
import com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.modules.badge.MyBadge;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.notification.NotificationCallback;
import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.ViewUtils;

public class MainFragmentMe extends BasicMainFragment<FragmentMeBinding> {


    /**
     * Registered in initBadge and unregistered in onDestroy. The null check covers a destroy that
     * happens before initData has run.
     */
    private MyBadge badge; //消息中心badge

    @Override
    protected void initViews() {
        // Image button slot 0 opens the settings screen.
        toolbarHelper = ToolbarHelper.create(getContext(), binding.toolbar)
                .setCenterTextRes(R.string.kt_title_me)
                .setImageButton(0, R.drawable.kt_icon_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KtRouterUtil.createMeSettingActHelper()
                                .go(v.getContext());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }


    public static MainFragmentMe newInstance(String title, int type) {
        MainFragmentMe f = new MainFragmentMe();
        f.setArguments(new Bundle());
        f.setTitleAndType(title, type);
        return f;
    }

    @Override
    protected void initData() {
        //用户信息部分数据初始化
        ViewGroup.LayoutParams params = binding.profileItem.ivPhoto.getLayoutParams();
        // Forces a 72dp square avatar with center crop. The params take effect through
        // setLayoutParams below.
        params.width = ViewUtils.dipToPx(getContext(), 72.0F);
        params.height = ViewUtils.dipToPx(getContext(), 72.0F);
        binding.profileItem.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.profileItem.ivPhoto.setLayoutParams(params);
        // Fills the name and avatar from the local profile, or shows defaults and fetches when
        // there is none.
        refreshProfile();
        binding.profileItem.getRoot().setOnClickListener(view -> onProfileClick(view));

        //下面设置列表点击事件
        this.cellBindings = new KtCellSettingItemBinding[]{binding.settingItem3, binding.settingItem4, binding.settingItem5, binding.settingItem6, binding.settingItem7, binding.settingItem8};

        // Cell i gets icon cellResources[i][0] and title cellResources[i][1], so the two arrays
        // must stay in the same order and length. For example, settingItem3 at index 0 gets the
        // notice icon and label. Cells whose root id is missing from the set are hidden and get no
        // listener.
        Set<Integer> tabLayerIds = FlavorConfig.getTabLayerIds();
        for (int i = 0; i < cellBindings.length; i++) {
            KtCellSettingItemBinding cellBinding = cellBindings[i];
            if (tabLayerIds.contains(cellBinding.getRoot().getId())) {
                cellBinding.ivIcon.setImageResource(cellResources[i][0]);
                cellBinding.tvTitle.setText(cellResources[i][1]);
                cellBinding.getRoot().setOnClickListener(cellClickListener);
            } else {
                cellBinding.getRoot().setVisibility(View.GONE);
            }
        }
        // Runs after the visibility pass.
        initBadge();
    }

    //region UI操作
    private void initBadge() {

        // The badge view is made visible whether or not its cell survived the flavor filter above.
        binding.settingItem3.badgeView.setVisibility(View.VISIBLE);

        badge = MyBadge.build(getActivity(), binding.settingItem3.badgeView, BadgeType.TYPE_MESSAGE)
                .setBadgePosition(5)
                .setBadgeDisplayType(2);

        //将构建好的Badge实例注册到管理中心
        BadgeManager.getInstance().registerBadge(badge);
    }

    /**
     * Unregistering keeps BadgeManager from holding a badge whose views belong to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消badge的监听
        if (badge != null) {
            BadgeManager.getInstance().unregisterBadge(badge);
        }
    }
    //endregion

    //region

    private static void onProfileClick(View v) {
        // Opens the profile settings screen using only the clicked view's context, which is why
        // the method can be static.
        KtRouterUtil.createProfileSettingActHelper().go(v.getContext());
    }

    /**
     * Dispatches on the clicked cell's root view id. Ids not listed here do nothing.
     */
    private static void onCellClick(View v) {
        switch (v.getId()) {
            // Of these cells, only the timeline entry reports a click event before routing.
            case R.id.item_timeline_layer://时光轴
                AKClickEReportManager.reportClickEvent("2000000");
                KtRouterUtil.createTimelineHelper().go(v.getContext());
                break;
            case R.id.item_record_layer://早教记录
                KtRouterUtil.createEducationHistoryHelper().go(v.getContext());
                break;
            case R.id.item_introduction_layer:
                // Where this entry goes is decided by OptDifferentHelper, not routed directly
                // here.
                OptDifferentHelper.openAccountRoute(v.getContext());
                break;
            case R.id.item_about_layer://关于
                // Opens a fixed web page in the hybrid web screen, titled with the about label
                // from resources.
                KtRouterUtil.createHybridWebActivityHelper()
                        .setUrl("http://www.app.example/support.html")
                        .setTitle(v.getContext().getResources().getString(R.string.kt_item_label_about))
                        .go(v.getContext());
                break;
            case R.id.item_notice_layer://消息中心
                KtRouterUtil.createMessageCenterHelper().go(v.getContext());
                break;
            case R.id.item_attendance_layer://考勤卡
                KtRouterUtil.createAttendanceCardManagerHelper().go(v.getContext());
                break;
        }
    }

    //endregion

    //region 接收通知

    @Override
    protected List<NotificationObj> createNotificationList() {
        List<NotificationObj> notificationList = new ArrayList<>();

        notificationList.add(createUserInfoNotification());
        // Binding a kid always refetches the profile from the server, not only the local copy.
        notificationList.add(NotificationManager.getInstance().observe(NKey.NK_BINDING_KID_SUCCESS, this, new NotificationCallbackImpl<ActivityItemBean>() {
            @Override
            public void onResult(ActivityItemBean obj) {
                fetchProfile();
            }
        }));

        return notificationList;
    }

    private NotificationObj createUserInfoNotification() {
        return NotificationManager.getInstance().observe(NKey.NK_UPDATE_USER_INFO, this, new NotificationCallback<String, MainFragmentMe, Boolean>() {
            @Override
            public void invoke(String key, MainFragmentMe owner, Boolean sync) {
                // Only a sync flag of true triggers a redraw from the local profile.
                if (sync) {
                    refreshProfile();
                }
            }
        });
    }
    //endregion

    //region 加载数据
    protected void refreshProfile() {
        // Reads the local profile on each call. The null branch shows the default avatar and a
        // fallback name, then requests the profile from the server.
        Profile profile = ProfileDao.getProfile();
        if (profile != null) {
            binding.profileItem.tvTitle.setText(profile.name);
            ImageLoad.into(getContext(), binding.profileItem.ivPhoto)
                    .setUrl(profile.photo)
                    .setPlaceholderResId(R.drawable.default_user_icon)
                    .setErrorResId(R.drawable.default_user_icon)
                    .load();
        } else {
            binding.profileItem.tvTitle.setText("佚名");
            binding.profileItem.ivPhoto.setImageResource(R.drawable.default_user_icon);
            fetchProfile();
        }
    }

    protected void fetchProfile() {

        // The request is bound to this fragment and its context through TaskPoolManager.
        TaskPoolManager.execute(ProfileProtocol.getProfileProtocol(), this, getContext(), new TaskPoolCallback<Profile>() {
            @Override
            public void onSucceed(Profile profile) {
                handleProfile(profile);
            }

            // The returned profile is not used directly. refreshProfile re-reads ProfileDao, so
            // what is shown always comes from local storage.
            public void handleProfile(Profile profile) {
                refreshProfile();
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {
                // On failure the header keeps whatever it already shows, such as the fallback name
                // and default avatar.
                return false;
            }
        }, true);
    }
    //endregion

    //region 变量
    //content cell 点击事件绑定
    private View.OnClickListener cellClickListener = (v -> onCellClick(v));

    /**
     * Row i holds {icon drawable, title string} for cellBindings[i]. Only rows whose cell passes
     * the flavor filter are applied.
     */
    private int[][] cellResources = new int[][]{
            {R.drawable.kt_icon_notice_center, R.string.kt_item_label_xiaoxizhongxin},
            {R.drawable.kt_icon_education_record, R.string.kt_item_label_zaojiaojilu},
            {R.drawable.kt_icon_school_des, R.string.kt_item_label_fenzhongxinjieshao},
            {R.drawable.kt_icon_timeline, R.string.kt_timeline},
            {R.drawable.kt_icon_attendance, R.string.kt_attendance_card},
            {R.drawable.kt_icon_about_hzt, R.string.kt_item_label_about}
    };

    //item布局数组对象
    private KtCellSettingItemBinding[] cellBindings;
    //endregion

    @Override
    public int getResourceType() {
        return 4;
    }
}
