/*
 * Shows one video course, loaded by its dataId, with its title, author, study count and summary,
 * and for serial courses a list of lessons with their play progress. onCreate needs a stored
 * profile; it then builds the buttons, tabs and list and starts the async detail load, whose
 * callback binds the views, selects lesson 0 and decides whether sign-up is shown. Play opens the
 * player for the selected lesson with request code 100, and the result updates that lesson's
 * progress, reports it and broadcasts the updated detail. Sign-up needs a class and at least 50
 * percent on every lesson, and a NK_PLAY_VIDEO notification raises the click count.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.FlavorConfig;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.CourseBean;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.PlayInfo;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.VideoDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.video.protocol.VideoProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.ActCourseVideoDetailBinding;
import com.renvizo.earlyEducation.databinding.KtVideoCourseItemViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.toast.KTToast;

public class BaseCourseVideoDetailActivity extends BaseDataBindingActivity<ActCourseVideoDetailBinding> {

    /**
     * Read once in onCreate; a null profile closes the screen before any view setup, so later
     * methods such as handleSignUp can use it without a check.
     */
    protected Profile profile;

    @RouterField(value = "dataId")
    protected String dataId;
    @RouterField(value = "isSerial")
    protected boolean serial;
    // 仅当启用注册并且canSignUp为true时显示注册按钮
    @RouterField(value = "canSignUp")
    protected boolean canSignUp = true;

    /**
     * Current tab index: 1 is the summary, 2 is the lesson list, and 0 means none yet, so the
     * first selectTab call is never skipped by its early return.
     */
    protected int tab = 0;
    /**
     * Index of the selected lesson in videoDetail.courses, set by selectCourse and read by
     * startPlay and onActivityResult to know which lesson was played.
     */
    protected int position = 0;

    /**
     * Null until the detail request succeeds; click handlers check it through isDataInvalid.
     */
    protected VideoDetailBean videoDetail;

    SimpleRecyclerViewAdapter adapter;

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.course_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_video_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything else, because handleSignUp reads profile.classId without a null
        // check.
        profile = ProfileDao.getProfile();

        if (profile == null) {
            KTToast.showResource(this, R.string.invalidate_data);
            finish();
            return;
        }

        initView();

        // Views are wired before the load starts so that onDetailLoaded can fill an adapter that
        // already exists.
        setupViews();
        loadVideoDetail();
    }

    protected void setupViews() {
        initSignUpButtons();
        initTabs();
        initRecyclerView();
    }

    private void initSignUpButtons() {
        // The play button gets a transparent fill with a 1dp red border and 4dp corners, while
        // sign-up below is a solid red rounded shape.
        Drawable playBg = new ViewUtils.RoundDrawableBuilder()
                .setColor(R.color.transparent)
                .setStroke(ViewUtils.dipToPx(this, 1),R.color.c_gb_major_red)
                .setAllCornerRadii(ViewUtils.dipToPx(this, 4))
                .build(this);
        binding.btnPlay.setBackground(playBg);
        binding.btnPlay.setOnClickListener(this::onPlayClick);

        Drawable signUpBg = ViewUtils.createRoundDrawable(this, R.color
                .c_gb_major_red, ViewUtils.dipToPx(this, 34.5f));
        binding.btnSignUp.setBackground(signUpBg);
        binding.btnSignUp.setOnClickListener(this::onSignUpClick);
    }

    private void onPlayClick(View view) {
        startPlay();
    }

    private void onSignUpClick(View view) {
        handleSignUp();
    }

    private void startPlay() {
        // Does nothing while the detail is missing or the index is past the list, for example when
        // the course has no lessons.
        if (isDataInvalid() || position >= videoDetail.courses.size()) {
            return;
        }

        CourseBean course = videoDetail.courses.get(position);

        KtRouterUtil
                .createCourseVideoPlayHelper()
                .setUrl(course.videoUrl)
                .setPosition(course.currentSec)
                .setDataId(videoDetail.dataId)
                .setTitle(course.title)
                .goForResult(this, 100);
    }

    private void handleSignUp() {
        // Checks run in order: no class shows a tip, all lessons done signs up, otherwise the tip
        // text depends on whether the course is serial.
        if (CheckUtils.isEmpty(profile.classId)) {
            // 如果不属于任何班级
            KTToast.showResource(this, R.string.no_class_sign_up_tips);
        } else if (isAllCoursesCompleted()) {
            // 已全部完成
            signUp();
        } else {
            // 还有未完成
            KTToast.showResource(this, serial ? R.string.video_sign_up_tips : R.string.video_sign_up_tips_single);
        }
    }

    private void updateSignUpVisibility() {
        // Hidden when the flavor disables sign-up, when the router passed canSignUp false, before
        // the detail arrives, or once the detail reports it is checked.
        if (!FlavorConfig.isEnabled() || !canSignUp
                || videoDetail == null || videoDetail.isChecked()) {
            binding.btnSignUp.setVisibility(View.GONE);
        } else {
            binding.btnSignUp.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAllCoursesCompleted() {
        if (isDataInvalid()) {
            return false;
        }

        // An empty course list passes this loop, so it counts as completed; 50 percent is the same
        // line the item view uses to show a lesson as complete.
        for (CourseBean course : videoDetail.courses) {
            if (course.playPercent < 50) {
                return false;
            }
        }
        return true;
    }

    private void initTabs() {
        binding.tvTabSummary.setTextColor(createTabTextColors());
        binding.tvTabCategory.setTextColor(createTabTextColors());

        binding.tvTabSummary.setOnClickListener(clickListener);
        binding.tvTabCategory.setOnClickListener(clickListener);

        // Serial courses open on the lesson list; single courses open on the summary and hide the
        // category tab and its divider, so only the summary can be shown.
        if (serial) {
            selectTab(2);
        } else {
            selectTab(1);
            binding.tvTabCategory.setVisibility(View.GONE);
            binding.tabDivider.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener clickListener = this::onTabClick;

    private void onTabClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_tab_summary) {
            selectTab(1);
        } else if (id == R.id.tv_tab_category) {
            selectTab(2);
        }
    }

    private void selectTab(int index) {
        // Skipping a repeat selection avoids resetting views when the active tab is tapped again.
        if (index == tab) return;

        tab = index;
        if (tab == 1) {
            binding.tvTabSummary.setActivated(true);
            binding.tvTabCategory.setActivated(false);
            binding.layoutSummary.setVisibility(View.VISIBLE);
            binding.rvCourses.setVisibility(View.GONE);
        } else if (tab == 2) {
            binding.tvTabSummary.setActivated(false);
            binding.tvTabCategory.setActivated(true);
            binding.layoutSummary.setVisibility(View.GONE);
            binding.rvCourses.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first matching state wins, so activated text is red and every other state falls through
     * to the grey entry; the empty state array matches anything and must stay last.
     */
    private ColorStateList createTabTextColors() {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_activated},
                        new int[]{}
                },
                new int[]{
                        getResources().getColor(R.color.c_gb_major_red),
                        getResources().getColor(R.color.c_ff999999)
                }
        );
    }


    private void initRecyclerView() {
        adapter = new SimpleRecyclerViewAdapter();

        // Each row inflates kt_video_course_item_view and is bound by ItemHolder.
        adapter.setHolderFactory(new SuperSimpleRecyclerViewHolderFactory(R.layout.kt_video_course_item_view, ItemHolder.class));
        adapter.setOnItemClickListener(this::onItemClick);

        binding.rvCourses.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCourses.setAdapter(adapter);
    }

    private void onItemClick(View view, int pos) {
        selectCourse(pos);
    }

    private void selectCourse(int pos) {
        // An index beyond the list shows the invalid-data toast; with an empty list this happens
        // as soon as onDetailLoaded selects lesson 0.
        if (isDataInvalid() || pos >= videoDetail.courses.size()) {
            showInvalidDataToast2();
            return;
        }

        position = pos;
        CourseBean course = videoDetail.courses.get(pos);
        // The cover is loaded from the lesson's video URL with "/i" appended, falling back to the
        // 16:9 default image on error.
        ImageLoad.into(this, binding.ivCover)
                .setUrl(course.videoUrl + "/i")
                .setPlaceholderResId(R.drawable.default_bg_16_9)
                .setErrorResId(R.drawable.default_bg_16_9)
                .load();
        binding.tvCourseTitle.setText(course.title);

        // Marks the chosen lesson in the model so ItemHolder bolds its title after the full
        // refresh below.
        videoDetail.selectCourse(pos);
        adapter.notifyDataSetChanged();
    }

    private boolean isDataInvalid() {
        return videoDetail == null || videoDetail.courses == null;
    }

    private void loadVideoDetail() {
        // The result is cast to VideoDetailBean; only success is handled here.
        TaskPoolManager.execute(VideoProtocol.getVideoDetail(dataId), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                onDetailLoaded((VideoDetailBean) result);
            }
        }, true);
    }

    private void onDetailLoaded(VideoDetailBean data) {
        // Order matters: the detail is stored before binding, the list is filled before
        // selectCourse(0) refreshes it, and visibility is decided last using the final state.
        videoDetail = data;

        showContentViews();
        bindDetailInfo();
        bindCourseList();

        selectCourse(0);
        updateSignUpVisibility();
    }

    private void showContentViews() {
        binding.btnPlay.setVisibility(View.VISIBLE);
        binding.layoutDetail.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.VISIBLE);
    }

    protected void bindDetailInfo() {
        binding.tvTitle.setText(videoDetail.title);
        binding.tvAuthor.setText(getResources().getString(R.string
                .author_name, videoDetail.sender));
        binding.tvStudyCount.setText(getResources().getString(R.string.study_people_num,
                videoDetail.clickCount));
        binding.tvSummary.setText(videoDetail.summary);
    }

    private void bindCourseList() {
        // A null list shows the invalid-data toast here and again from selectCourse(0) in
        // onDetailLoaded.
        if (videoDetail == null || videoDetail.courses == null) {
            showInvalidDataToast2();
            return;
        }

        adapter.setData(videoDetail.courses);
    }

    private void showInvalidDataToast2() {
        KTToast.showResource(this, R.string.invalidate_data);
    }

    private void signUp() {
        // On success the local detail is marked with checkIn, the button visibility is
        // re-evaluated, and NK_SIGN_UP_VIDEO_COURSE carries the updated detail to other observers.
        TaskPoolManager.execute(VideoProtocol.checkIn(dataId), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                videoDetail.checkIn();
                KTToast.showResource(BaseCourseVideoDetailActivity.this, R.string.sign_up_success);
                updateSignUpVisibility();

                NotificationManager.getInstance().post(NKey.NK_SIGN_UP_VIDEO_COURSE, videoDetail);
            }
        }, true);
    }

    private void reportProgress(CourseBean course) {
        // Sent with a null callback, so the request's result is not used here.
        TaskPoolManager.execute(VideoProtocol.reportPlayDetail(course.videoId, course.currentSec, course.accumulateSec), this, this, null);
    }

    private void onVideoPlayed() {
        // The count is raised locally and re-bound at once, before the start-play request is sent.
        videoDetail.clickCount++;
        bindDetailInfo();

        notifyVideoInfoUpdate();

        TaskPoolManager.execute(VideoProtocol.startPlay(videoDetail.dataId), this, this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回页面时更新播放信息
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100://返回视频播放页
            {
                PlayInfo playInfo = (PlayInfo) data.getSerializableExtra("video.playInfo");

                if (playInfo == null) {
                    return;
                }

                // Updates the lesson at the stored position, which is the one startPlay opened.
                CourseBean course = videoDetail.courses.get(position);
                course.accumulateSec += playInfo.positionSec;
                course.currentSec = playInfo.accumulateSec;
                // Percent is integer division capped at 100; for example 90 accumulated seconds of
                // a 120 second video gives 90 * 100 / 120 = 75, and 130 seconds gives 100. A zero
                // duration leaves the old percent.
                if (playInfo.durationSec > 0) {
                    course.playPercent = course.accumulateSec > playInfo.durationSec ? 100 : course.accumulateSec * 100 / playInfo.durationSec;
                }

                reportProgress(course);
                // A full refresh redraws every row's percent and color after the change.
                adapter.notifyDataSetChanged();

                notifyVideoInfoUpdate();
            }
            break;
        }
    }

    private void notifyVideoInfoUpdate() {
        NotificationManager.getInstance().post(NKey.NK_COURSE_VIDEO_INFO_UPDATE, videoDetail);
    }

    @Override
    protected List<NotificationObj> createNotifications() {
        List<NotificationObj> objs = new ArrayList<>();

        // Each NK_PLAY_VIDEO post runs onVideoPlayed once; the returned objects go to the base
        // class through this list.
        objs.add(NotificationManager.getInstance().observe(NKey.NK_PLAY_VIDEO, this, new NotificationCallbackImpl<Object>() {
            @Override
            public void onResult(Object data) {
                onVideoPlayed();
            }
        }));

        return objs;
    }

    public static class ItemHolder extends SimpleRecyclerViewHolder<KtVideoCourseItemViewBinding, CourseBean> {

        public ItemHolder(KtVideoCourseItemViewBinding itemBinding) {
            super(itemBinding);
        }

        @Override
        public void bindData(Context context) {
            // The connecting lines are hidden above the first row and below the last, and the last
            // row also hides its divider.
            mItemBinding.lineTop.setVisibility(isFirstItem() ? View.INVISIBLE : View.VISIBLE);
            mItemBinding.lineBottom.setVisibility(isLastItem() ? View.INVISIBLE : View.VISIBLE);
            mItemBinding.divider.setVisibility(isLastItem() ? View.INVISIBLE : View.VISIBLE);

            mItemBinding.tvTitle.setText(mItemData.title);
            mItemBinding.tvPercent.setText(mItemData.playPercent + "%");

            int color;
            boolean completed = false;
            // Three bands: 0 is grey, 1 to 49 is red, and 50 or more is green with the completed
            // icon, matching isAllCoursesCompleted.
            if (mItemData.playPercent == 0) {
                color = R.color.c_ff999999;
            } else if (mItemData.playPercent < 50) {
                color = R.color.c_ffff3c28;
            } else {
                color = R.color.c_ff29ab91;
                completed = true;
            }

            // Only the lesson marked selected in the model gets a bold title.
            mItemBinding.tvTitle.getPaint().setFakeBoldText(mItemData.selected);
            mItemBinding.tvPercent.setTextColor(context.getResources().getColor(color));
            mItemBinding.ivStatus.setImageResource(completed ? R.drawable.kt_icon_course_complete : R.drawable.kt_icon_course_not_complete);
        }
    }
}
