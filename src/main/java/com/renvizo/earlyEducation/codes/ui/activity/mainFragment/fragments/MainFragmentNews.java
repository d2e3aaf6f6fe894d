package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.FilterHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.BannerHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.AdNewInfoStruct;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CategoryBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.NoticeItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol.MainFragmentProtocol;
import com.renvizo.earlyEducation.databinding.KtCellAdViewBinding;
import com.renvizo.earlyEducation.databinding.MainResFragmentBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

/**
 * Function：资讯
 */
public class MainFragmentNews extends BasicMainResourceFragment<NoticeItemBean> {
  private boolean firstLoad = true;
  private BannerHolder bannerHolder;
  private List<CategoryBean> categories;
  private FilterHelper filterHelper;
  private String categoryId;
  private boolean hasAds;
  /** 是否暂停 */
  private boolean paused;
  /** 是否需要刷新 */
  private boolean needRefresh = false;
  /** 消息提示View */
  private TextView newMessageTip;

  @Override protected void initViews() {
    super.initViews();
    toolbarHelper.setImageButton(0, R.drawable.title_icon_search, new View.OnClickListener() {
      @Override public void onClick(View v) {
        KtRouterUtil.createNewsSearchHelper()
            .go(v.getContext())
        ;
      }
    });

    toolbarHelper.setImageButton(1, R.drawable.kt_icon_filter, new View.OnClickListener() {
      @Override public void onClick(View v) {
        filterHelper.showPopup();
      }
    });
  }

  public static MainFragmentNews newInstance(String title, int type) {
    MainFragmentNews fragment = new MainFragmentNews();
    fragment.setArguments(new Bundle());
    fragment.setTitleAndType(title, type);
    return fragment;
  }

  @Override protected void initRecyclerView() {
    super.initRecyclerView();
    /* 过滤条件Helper */
    filterHelper = new FilterHelper(getContext(), toolbarHelper.getImageButton(0));
    // 消息提示 View
    newMessageTip = new TextView(getContext());
    LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewUtils.dipToPx(getContext(), 40.0F));
    newMessageTip.setLayoutParams(lp);
    newMessageTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    newMessageTip.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    newMessageTip.setGravity(Gravity.CENTER);
    newMessageTip.setVisibility(View.GONE);
    newMessageTip.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_ff88cfff));
    newMessageTip.setOnClickListener(view -> {
      this.onMessageTipClick(view);
    });
    // 添加至 RV 的 Header 第一个 View
    ((MainResFragmentBinding) binding).recyclerView.addHeaderView(newMessageTip);
    KtCellAdViewBinding adViewBinding =
        DataBindingUtil.inflate(getLayoutInflater(), R.layout.kt_cell_ad_view,
            ((MainResFragmentBinding) binding).contentLayer, false);
    bannerHolder = new BannerHolder(adViewBinding);
    // 添加至 RV 的 Header 中
    ((MainResFragmentBinding) binding).recyclerView.addHeaderView(bannerHolder.itemView);
    ((MainResFragmentBinding) binding).recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 没有广告数据, 不处理
        if(!hasAds) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
          LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
          int position = linearManager.findFirstVisibleItemPosition();
          // Binding happens only when the reported position is exactly 1. The tip is added as a
          // header before the banner, so moving either addHeaderView call changes which header
          // that position points at.
          if (position != 1 || bannerHolder == null) return;
          bannerHolder.bindData(recyclerView.getContext());
        }
      }
    });
    // Starts the banner with no data, so it has an empty state before loadBanners returns.
    bannerHolder.setData(null, 0);
    HztApp.showAppOpenTip(getContext(), this);
  }

  /** 点击消息提示 */
  private void onMessageTipClick(View view) {
    // The tip is hidden on click and comes back only when updateMessageTip sees an unread count
    // above zero.
    newMessageTip.setVisibility(View.GONE);
    // 跳转消息中心
    KtRouterUtil.createMessageCenterHelper().go(getContext());
  }

  /** 根据未读消息数更新消息提示 */
  public void updateMessageTip() {
    // This is also called from the news-message notification, which may fire before
    // initRecyclerView creates the tip. In that case nothing happens.
    if(newMessageTip == null) return;

    int badgeCnts = BadgeManager.getInstance().getBadgeCntsByType(BadgeType.TYPE_MESSAGE);
    if(badgeCnts > 0){
      newMessageTip.setVisibility(View.VISIBLE);
      String tip = getString(R.string.kt_s_new_message_tip, badgeCnts);
      newMessageTip.setText(tip);
    }else{
      newMessageTip.setVisibility(View.GONE);
    }
  }

  @Override protected void loadData(boolean refresh) {
    super.loadData(refresh);
    // Banners and the message tip are reloaded only on a refresh. Calls with refresh false leave
    // them untouched.
    if (refresh) {
      loadBanners();
      updateMessageTip();
    }
    if (!firstLoad) return;

    TaskPoolManager.execute(MainFragmentProtocol.noticeCategoryProtocol(), this, getContext(),
        new SimpleTaskPoolCallback<List<CategoryBean>>() {
          @Override public void onSucceed(List<CategoryBean> beans) {
            onCategoriesLoaded(beans);
          }
        }, true);
  }

  private void onCategoriesLoaded(List<CategoryBean> beans) {
    categories = beans;
    // firstLoad is cleared only on success, so a failed category request is retried on the next
    // loadData. Once it succeeds, categories are never fetched again.
    firstLoad = false;
    showCategoryFilter();
  }

  private void showAds(List<AdNewInfoStruct> ads) {
    // A null or empty list clears hasAds, which turns off the scroll rebind.
    hasAds = !CheckUtils.isCollectionEmpty(ads);
    bannerHolder.setData(ads, 0);
  }

  private void loadBanners() {
    TaskPoolManager.execute(MainFragmentProtocol.bannerProtocol(), this, getContext(),
        new SimpleTaskPoolCallback<List<AdNewInfoStruct>>() {
          @Override public void onSucceed(List<AdNewInfoStruct> adNewInfoStructs) {
            onBannersLoaded(adNewInfoStructs);
          }
        }, true);
  }

  private void onBannersLoaded(List<AdNewInfoStruct> ads) {
    showAds(ads);
  }

  @Override public void onResume() {
    super.onResume();
    // Banners reload here only after a pause and after a survey-complete notification set
    // needRefresh. The first resume never reloads, because paused starts false.
    if (this.paused && this.needRefresh) {
      loadBanners();
      needRefresh = false;
    }
    this.paused = false;
  }

  @Override public void onPause() {
    super.onPause();
    this.paused = true;
  }

  private void showCategoryFilter() {
    String all = getString(R.string.s_common_all);
    // A null category list still produces a filter group that holds only "All".
    if (categories == null) {
      categories = new ArrayList<>();
    }
    // The "All" entry has a null categoryId, so choosing it sends a null categoryId and drops the
    // category filter. This runs once per successful load, so the entry is prepended only once.
    categories.add(0, new CategoryBean(null, all, true));
    filterHelper.addFilterGroup(getString(R.string.s_video_type), categories,
        new FilterHelper.OnItemSelectedListener<CategoryBean>() {
          @Override public void onSelect(View view, int position, CategoryBean category) {
            onCategorySelected(view, position, category);
          }
        }, ((MainResFragmentBinding) binding).contentLayer);
  }

  private void onCategorySelected(View view, int position, CategoryBean category) {
    categoryId = category.categoryId;
    loadData(true);
  }

  @Override protected Map<String, Object> getRequestParams() {
    Map<String, Object> paramsMap = new HashMap<>();
    // categoryId is null until a category is picked, and again after "All" is picked. The map
    // still carries the key with a null value.
    paramsMap.put("categoryId", categoryId);
    return paramsMap;
  }

  @Override public int getResourceType() {
    return 0;
  }

  @Override protected boolean showHeader() {
    return false;
  }

  @Override protected void handleItemClick(View v, int position) {
    AKClickEReportManager.reportClickEvent("1004000");
    NoticeItemBean item = items.get(position);
    KtRouterUtil.createHybridWebActivityHelper()
        .setUrl(item.link)
        .setTitle(v.getContext().getResources().getString(R.string.new_detail_title))
        .go(v.getContext())
    ;
  }

  @Override protected List<NotificationObj> createNotificationList() {
    List<NotificationObj> notifications = new ArrayList<>();
    // 问卷提交成功
    NotificationObj notification =
        NotificationManager.getInstance().observe(NKey.NK_SURVEY_COMPLETE, this,
            new NotificationCallbackImpl<String>() {
              @Override public void onResult(String data) {
                // This only marks the banners for reload. The reload happens on the next onResume
                // after a pause.
                needRefresh = true;
              }
            });
    notifications.add(notification);
    // 收到资讯消息
    notification = NotificationManager.getInstance().observe(NKey.NK_NEWS_MESSAGE_TIP, this,
        new NotificationCallbackImpl<Object>() {
          @Override public void onResult(Object data) {
            updateMessageTip();
          }
        });
    notifications.add(notification);
    return notifications;
  }
}
