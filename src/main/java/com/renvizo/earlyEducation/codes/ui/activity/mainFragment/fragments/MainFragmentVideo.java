/*
 * Shows a filterable list of video resources. The first load also fetches the filter conditions,
 * which become a category group and an age-group group in the filter popup; each selection stores
 * an id, and getRequestParams sends that id on the reload. Tapping an item opens the course video
 * detail, passing whether another trial is still allowed by the shared sign-up data center.
 * Observers on detail-update and sign-up notifications patch the matching item in place and reload
 * the sign-up records.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.os.Bundle;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.FlavorConfig;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.BaseSignUpTimeViewHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.FilterHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.SignUpTimeDataCenter;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.VideoSignUpTImeViewHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.AgeGroupBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CategoryBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.VideoConditionsBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.VideoItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol.MainFragmentProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.CourseBean;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.VideoDetailBean;
import com.renvizo.earlyEducation.databinding.MainResFragmentBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;

/**
 * Function：视频课堂
 */
public class MainFragmentVideo extends BasicMainResourceFragment<VideoItemBean> {
  /**
   * Cleared only after the conditions request succeeds, so every loadData retries that request
   * until it works; later refreshes from filter changes do not fetch again or add duplicate filter
   * groups.
   */
  private boolean firstLoad = true;
  /** item 数据过滤器 */
  private FilterHelper filterHelper;
  /** 视频过滤条件数据 */
  private VideoConditionsBean conditions;
  /** 分类过滤条件 */
  private String categoryId;
  /** 月龄过滤条件 */
  private String ageGroupId;

  public static MainFragmentVideo newInstance(String title, int type, boolean hasMore,
      SignUpTimeDataCenter center) {
    MainFragmentVideo fragment = new MainFragmentVideo();
    fragment.setArguments(new Bundle());
    fragment.setTitleAndType(title, type);

    fragment.setHasMore(hasMore);
    fragment.setSignUpTimeDataCenter(center);
    return fragment;
  }

  @Override protected boolean showHeader() {
    return FlavorConfig.isEnabled();
  }

  @Override protected void initViews() {
    super.initViews();

    // Index 0 must match the button index that initData passes to FilterHelper, because the popup
    // is anchored to that button.
    toolbarHelper.setImageButton(0, R.drawable.kt_icon_filter, this::onFilterClick);
  }

  private void onFilterClick(View v) {
    filterHelper.showPopup();
  }

  @Override protected void initData() {
    super.initData();
    filterHelper = new FilterHelper(getContext(), toolbarHelper.getImageButton(0));
  }

  @Override protected void loadData(boolean refresh) {
    super.loadData(refresh);
    // Runs super first so the list itself always loads; only the one-time conditions fetch is
    // skipped.
    if (!firstLoad) return;

    // Only success is handled, so after a failure firstLoad stays true and the next load tries
    // again.
    TaskPoolManager.execute(MainFragmentProtocol.videoConditionsProtocol(), this, getContext(),
        new SimpleTaskPoolCallback<VideoConditionsBean>() {
          @Override public void onSucceed(VideoConditionsBean conditions) {
            onConditionsLoaded(conditions);
          }
        }, true);
  }

  private void onConditionsLoaded(VideoConditionsBean conditionsBean) {
    this.conditions = conditionsBean;
    firstLoad = false;
    showFilters();
  }

  /** 添加分类与月龄过滤条件 */
  private void showFilters() {
    String all = getString(R.string.s_common_all);
    // Both filter lists are created if null, so each group always gets at least the "all" entry.
    if (conditions == null) return;
    if (conditions.categories == null) {
      conditions.categories = new ArrayList<>();
    }
    // The "all" entry carries a null id, so choosing it sends a null categoryId and clears that
    // filter; it is inserted only once because this runs only after the single successful load.
    conditions.categories.add(0, new CategoryBean(null, all, true));
    filterHelper.addFilterGroup(getString(R.string.s_video_type), conditions.categories,
        this::onCategorySelected, ((MainResFragmentBinding) binding).contentLayer);
    if (conditions.ageGroups == null) conditions.ageGroups = new ArrayList<>();
    conditions.ageGroups.add(0, new AgeGroupBean(null, all, true));
    filterHelper.addFilterGroup(getString(R.string.s_age_groups), conditions.ageGroups,
        this::onAgeGroupSelected, ((MainResFragmentBinding) binding).contentLayer);
  }

  /**
   * Stores the id that getRequestParams reads, then reloads with refresh set.
   */
  private void onCategorySelected(View view, int position, CategoryBean category) {
    categoryId = category.categoryId;
    loadData(true);
  }

  private void onAgeGroupSelected(View view, int position, AgeGroupBean group) {
    ageGroupId = group.moonAgeId;
    loadData(true);
  }

  @Override public int getResourceType() {
    return 2;
  }

  @Override protected Map<String, Object> getRequestParams() {
    Map<String, Object> paramsMap = new HashMap<>();
    // A null id is stored as a null value when no filter (or "all") is chosen, because HashMap
    // accepts null values.
    paramsMap.put("categoryId", this.categoryId);
    paramsMap.put("moonAgeId", this.ageGroupId);
    return paramsMap;
  }

  @Override protected void handleItemClick(View v, int position) {
    AKClickEReportManager.reportClickEvent("1003000");
    VideoItemBean item = items.get(position);
    // 是否能够体验
    boolean canExperience =
        CheckUtils.sizeOf(signUpTimeDataCenter.getVideoRecords()) < signUpTimeDataCenter.config.videoCount;
    // 打开详情
    KtRouterUtil.createCourseVideoDetailHelper()
        .setDataId(item.dataId)
        .setCanSignUp(canExperience)
        .setIsSerial((item.isSerial()))
        .go(getContext())
    ;
  }

  /** 创建报名时间 Helper */
  @Override protected BaseSignUpTimeViewHelper createSignUpTimeHelper() {
    // When the header is disabled the sign-up view is hidden and no helper is returned.
    if (!showHeader()) {
      ((MainResFragmentBinding) binding).signUpTimesView.getRoot().setVisibility(View.GONE);
      return null;
    }

    return new VideoSignUpTImeViewHelper(((MainResFragmentBinding) binding).signUpTimesView, hasMore, signUpTimeDataCenter);
  }

  /** 视频详情发生更新 */
  private void onVideoDetailUpdated(VideoDetailBean detailBean) {
    if (detailBean == null || detailBean.dataId == null) return;
    // position follows the index of the current item; the break skips the increment, so the
    // notified index is the matched item's.
    int position = 0;
    for (VideoItemBean item : items) {
      if (detailBean.dataId.equals(item.dataId)) {
        // 更新点击量
        item.clickCount = detailBean.clickCount;
        // The average is computed with integer division, e.g. courses at 40 and 75 give 115 / 2 =
        // 57.
        int totalPercent = 0, totalSize = 0;
        for (CourseBean course : detailBean.courses) {
          totalPercent += course.playPercent;
          totalSize++;
        }
        // If the detail has no courses, only clickCount changes, no redraw is requested and the
        // search goes on through the remaining items.
        if (totalSize > 0) {
          item.playPercent = totalPercent / totalSize;
          item.hasChecked = detailBean.hasChecked;
          // 更新 item UI
          adapter.notifyItemChanged(position);
          break;
        }
      }
      position++;
    }
  }

  @Override protected List<NotificationObj> createNotificationList() {
    List<NotificationObj> notifications = new ArrayList<>();

    // Each observer is added to the returned list.
    NotificationObj notification =
        NotificationManager.getInstance().observe(NKey.NK_COURSE_VIDEO_INFO_UPDATE, this,
            new NotificationCallbackImpl<VideoDetailBean>() {
              @Override public void onResult(VideoDetailBean detailBean) {
                if (detailBean == null) {
                  return;
                }
                onVideoDetailUpdated(detailBean);
              }
            });
    notifications.add(notification);
    // 报名成功
    notification =
        NotificationManager.getInstance().observe(NKey.NK_SIGN_UP_VIDEO_COURSE, this,
            new NotificationCallbackImpl<VideoDetailBean>() {
              @Override public void onResult(VideoDetailBean detailBean) {
                if (detailBean == null) {
                  return;
                }
                onVideoDetailUpdated(detailBean);
              }
            });
    notifications.add(notification);
    // 报名成功
    notification =
        NotificationManager.getInstance().observe(NKey.NK_SIGN_UP_VIDEO_COURSE, this,
            new NotificationCallbackImpl<Object>() {
              @Override public void onResult(Object data) {
                // Reloading the records updates the count that handleItemClick compares with the
                // limit.
                signUpTimeDataCenter.loadRecords();
              }
            });
    notifications.add(notification);
    return notifications;
  }
}
