/*
 * Shows one of two lists in a tabbed view: evaluations, headed by a tips row, or activities.
 * initData builds the tips row, adapter and RecyclerAndEmptyViewHelper, then calls
 * loadEvaluations(true). That call fetches evaluations and then activities before it stops the
 * refresh indicator and calls refreshDisplay. refreshDisplay copies the list for the selected tab
 * into displayItems, which the adapter shows. Click handling and markDone read and update
 * displayItems by position. Notifications reload activities or mark single items done without
 * reloading.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.EvaluateItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.SectionHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.BaseEvaluationItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ELActivityListItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.EvaluateListItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol.EvaluationFragmentProtocol;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.FragmentEvaluationBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;

public class MainFragmentEvaluation extends BasicMainFragment<FragmentEvaluationBinding> {

    protected RecyclerAndEmptyViewHelper recyclerHelper;
    protected SimpleRecyclerViewAdapter adapter;

    /**
     * Tab 0 shows evaluateItems and tab 1 shows activityItems. refreshDisplay, onItemClick and
     * markDone all branch on this value.
     */
    protected int selectedTab = 0;//0 全部， 1 活动
    protected Profile profile;
    /**
     * Built once in initData as a type 0 section header. The same instance is put back at the head
     * of evaluateItems on every evaluation load.
     */
    BaseEvaluationItemBean tipsItem;

    /**
     * The list handed to recyclerHelper. Click positions and notifyItemChanged indexes refer to
     * it. It holds the same bean references as the source lists, so a change made here is also
     * seen there.
     */
    protected List<BaseEvaluationItemBean> displayItems = new ArrayList<>();
    protected List<BaseEvaluationItemBean> evaluateItems = new ArrayList<>();
    protected List<BaseEvaluationItemBean> activityItems = new ArrayList<>();

    @Override
    protected void initViews() {
        toolbarHelper = ToolbarHelper.create(getActivity(), binding.toolbar)
                .setCenterText(getTitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation;
    }

    public static MainFragmentEvaluation newInstance(String title, int type) {
        MainFragmentEvaluation f = new MainFragmentEvaluation();
        f.setArguments(new Bundle());
        f.setTitleAndType(title, type);
        return f;
    }

    @Override
    protected void initData() {
        // The tips header text is formatted from this profile's describeAge().
        profile = ProfileDao.getProfile();
        tipsItem = new BaseEvaluationItemBean();
        // section header
        tipsItem.type = 0;
        tipsItem.title = getString(R.string.kt_s_kid_evaluate_tips, profile.describeAge());

        // Tab 1 starts activated to match the initial selectedTab of 0.
        binding.tvTab1.setActivated(true);

        initTabListeners();

        adapter = new SimpleRecyclerViewAdapter<>();
        adapter.setHolderFactory(new ItemFactory());
        adapter.setOnItemClickListener(itemClickListener);

        // Pull-to-refresh goes through reloadData, so it fetches both lists. Load-more is turned
        // off because each fetch returns the whole list.
        recyclerHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmptyView, adapter, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setRefreshListener(() -> reloadData()).disableLoadMore().setEmptyText(R.string.kt_no_evaluation);

        // The first load chains the activity fetch, so both tabs are filled before the list is
        // drawn.
        loadEvaluations(true);
    }

    private void initTabListeners() {
        //点击所有
        binding.tvTab1.setOnClickListener(v -> {
            onAllTabClick(v);
        });
        //点击活动
        binding.tvTab2.setOnClickListener(v -> {
            onActivityTabClick(v);
        });
    }

    private void onAllTabClick(View v) {
        // Tapping the tab that is already active returns early, so the list is not rebuilt and the
        // scroll position is not reset.
        if (binding.tvTab1.isActivated()) return;
        binding.tvTab1.setActivated(true);
        binding.tvTab2.setActivated(false);
        selectedTab = 0;
        refreshDisplay();
    }

    private void onActivityTabClick(View v) {
        if (binding.tvTab2.isActivated()) return;
        binding.tvTab1.setActivated(false);
        binding.tvTab2.setActivated(true);
        selectedTab = 1;
        refreshDisplay();
    }


    /**
     * Always reloads both lists, and the refresh indicator stays on until the activity list has
     * arrived.
     */
    private void reloadData() {
        loadEvaluations(true);
    }

    //region 加载数据
    protected void loadEvaluations(boolean isLoadActivity) {

        // Fetches the evaluation list through TaskPoolManager, bound to this fragment and its
        // activity. When isLoadActivity is true, it then starts loadActivities, which finishes the
        // refresh.
        TaskPoolManager.execute(EvaluationFragmentProtocol.evaluateListProtocol(), this, getActivity(), new TaskPoolCallback<List<EvaluateListItemBean>>() {
            @Override
            public void onSucceed(List<EvaluateListItemBean> list) {
                handleEvaluateList(list);
            }

            public void handleEvaluateList(List<EvaluateListItemBean> list) {
                // The list is cleared first and tipsItem re-added, so the header stays at position
                // 0 even when the server list is empty or null. For example, 3 server items give 4
                // rows.
                evaluateItems.clear();
                evaluateItems.add(tipsItem);
                if (!CheckUtils.isCollectionEmpty(list)) {
                    for (EvaluateListItemBean itemBean : list) {
                        evaluateItems.add(itemBean.toBaseItem());
                    }
                }

                // When chaining, finishRefresh and refreshDisplay are left to the activity
                // callback. The evaluation tab therefore updates only after both requests succeed.
                if (isLoadActivity)
                    loadActivities();
                else {
                    recyclerHelper.finishRefresh();
                    refreshDisplay();
                }
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {
                // On failure only the indicator is stopped: evaluateItems keeps its previous
                // contents and activities are not fetched.
                recyclerHelper.finishRefresh();
                return false;
            }
        }, true);

    }

    /**
     * Also called on its own by the sign-in notification, which refreshes only the activity tab.
     */
    protected void loadActivities() {

        TaskPoolManager.execute(EvaluationFragmentProtocol.activityListProtocol(), this, getActivity(), new TaskPoolCallback<List<ELActivityListItemBean>>() {
            @Override
            public void onSucceed(List<ELActivityListItemBean> list) {
                handleActivityList(list);
            }

            public void handleActivityList(List<ELActivityListItemBean> list) {
                // Unlike evaluateItems, this list gets no header row, so activity tab positions
                // map straight to server items.
                activityItems.clear();
                if (!CheckUtils.isCollectionEmpty(list)) {
                    for (ELActivityListItemBean itemBean : list) {
                        activityItems.add(itemBean.toBaseItem());
                    }
                }
                // Ends any pull-to-refresh, which covers both the chained reload and a standalone
                // call.
                recyclerHelper.finishRefresh();
                refreshDisplay();
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {
                recyclerHelper.finishRefresh();
                return false;
            }
        }, true);
    }
    //endregion

    //region UI操作

    //刷新数据显示
    protected void refreshDisplay() {
        // Rebuilds the list from the selected source. addAll copies references, not beans, so an
        // edit to a displayed bean shows in the source list too.
        displayItems.clear();
        // A selectedTab value other than 0 or 1 leaves the display list empty.
        switch (selectedTab) {
            case 0:
                displayItems.addAll(evaluateItems);
                break;
            case 1:
                displayItems.addAll(activityItems);
                break;
        }

        recyclerHelper.setItems(displayItems);
    }

    //endregion

    //region item 点击事件条目
    private void onItemClick(View view, int position) {
        // The position comes from the adapter and indexes displayItems, which matches the rows on
        // screen.
        BaseEvaluationItemBean itemBean = displayItems.get(position);

        switch (selectedTab) {
            case 0:
                // Only type 1 rows open evaluation details. Taps on the tips header (type 0) do
                // nothing.
                if (itemBean.type == 1) {
                    //测评分析点击
                    AKClickEReportManager.reportClickEvent("1005000");

                    KtRouterUtil.createEvaluateDetailHelper()
                            .setId(itemBean.id)
                            .setIsDone(itemBean.done)
                            .setTitle(itemBean.title)
                            .go(view.getContext());

                }
                break;

            // Every row on this tab is an activity, so no type check is needed before routing.
            case 1:
                //活动点击事件
                AKClickEReportManager.reportClickEvent("1006000");
                KtRouterUtil.createActivityEvaluateDetailHelper()
                        .setId(itemBean.id)
                        .setSelfDone(itemBean.done)
                        .setTeacherDone(itemBean.teacherDone)
                        .setTitle(itemBean.title)
                        .go(view.getContext());

                break;
        }
    }
    //endregion

    //region 接收通知
    @Override
    protected List<NotificationObj> createNotificationList() {
        List<NotificationObj> notificationList = new ArrayList<>();
        //活动签到成功
        notificationList.add(NotificationManager.getInstance().observe(NKey.NK_ACTIVITY_SIGN_IN_SUCCESS, this, new NotificationCallbackImpl<Object>() {
            @Override
            public void onResult(Object obj) {
                // A sign-in changes activity state, so only activities are fetched again.
                // loadActivities then redraws the list.
                loadActivities();
            }
        }));
        //测评完成通知
        notificationList.add(NotificationManager.getInstance().observe(NKey.NK_EVALUATE_IS_DONE, this, new NotificationCallbackImpl<String>() {
            @Override
            public void onResult(String id) {
                // Evaluation rows are type 1 and appear on tab 0.
                markDone(id, 0, 1, evaluateItems);
            }
        }));
        //活动测评完成通知
        notificationList.add(NotificationManager.getInstance().observe(NKey.NK_ACTIVITY_EVALUATE_IS_DONE, this, new NotificationCallbackImpl<String>() {
            @Override
            public void onResult(String id) {
                // Activity rows are looked up as type 2 on tab 1.
                markDone(id, 1, 2, activityItems);
            }
        }));

        return notificationList;
    }

    /**
     * Works in two passes. If the given tab is on screen, the first displayed row matching both
     * type and id gets done=true and isNew=false, and only that row is redrawn. For example, an
     * evaluation at index 3, after the header, triggers notifyItemChanged(3). The source list is
     * then searched by id alone, so a tab that is not showing still has the item marked done for
     * its next refreshDisplay. isNew is cleared only by the first pass.
     */
    private void markDone(String id, int selectedTab, int type, List<BaseEvaluationItemBean> itemList) {
        if (this.selectedTab == selectedTab) {
            int index = -1;
            for (int i = 0, size = displayItems.size(); i < size; i++) {
                BaseEvaluationItemBean itemBean = displayItems.get(i);
                // Matching on type as well as id stops a row of a different type, such as the
                // header, from being taken.
                if (itemBean.type == type && id.equals(itemBean.id)) {
                    itemBean.done = true;
                    itemBean.isNew = false;
                    index = i;
                    break;
                }
            }

            if (index != -1)
                recyclerHelper.notifyItemChanged(index);
        }

        // Stops at the first id match and does not check type.
        for (BaseEvaluationItemBean itemBean : itemList) {
            if (id.equals(itemBean.id)) {
                itemBean.done = true;
                break;
            }
        }
    }
    //endregion

    //region item click listener

    private OnRecyclerViewItemClickListener itemClickListener = (v, position) -> onItemClick(v, position);

    //endregion

    private class ItemFactory extends SimpleRecyclerViewFactory<BaseEvaluationItemBean> {

        /**
         * The bean's own type is used as the view type, which createViewHolder then maps to a
         * layout.
         */
        @Override
        public int getItemType(BaseEvaluationItemBean simpleItem, int position) {
            return simpleItem.type;
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SimpleLoadMoreRecyclerViewHolder holder = null;

            // Type 0 gets the section layout. Types 1 and 2 share the evaluation item layout. Any
            // other type returns a null holder.
            switch (viewType) {
                // section header
                case 0:
                    holder = new SectionHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_evaluate_section, parent, false));
                    break;
                // activity evaluation / evaluation
                case 2:
                case 1:
                    holder = new EvaluateItemHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_evaluate, parent, false));
                    break;
            }

            return holder;
        }
    }

    @Override
    public int getResourceType() {
        return 3;
    }
}
