/*
 * Base for the main-screen resource lists: it fetches pages of beans and shows them in a recycler
 * view with pull-to-refresh and load-more. initData builds the toolbar, then the adapter and
 * RecyclerAndEmptyViewHelper, then runs the first refresh. loadData sends the list protocol
 * through TaskPoolManager and hands the results to onDataLoaded. items and loadedIds are shared by
 * loading, deduplication and subclasses, and recyclerHelper must exist before any load finishes
 * because both callbacks use it. Subclasses supply the resource type, which serves as both a
 * request parameter and the view type, plus click handling and whether the header shows.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.BaseSignUpTimeViewHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.SignUpTimeDataCenter;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.ActivityItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.BaseMainItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.NoticeItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder.VideoItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.MainFragmentItemBaseBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol.MainFragmentProtocol;
import com.renvizo.earlyEducation.databinding.MainListCellItemBinding;
import com.renvizo.earlyEducation.databinding.MainResFragmentBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;

/**
 * 公共资源Fragment
 */
public abstract class BasicMainResourceFragment<T extends MainFragmentItemBaseBean> extends BasicMainFragment<MainResFragmentBinding> {
    /**
     * Backing list given to the adapter in initRecyclerView; a refresh clears and refills this
     * same instance and then passes it to recyclerHelper.setItems.
     */
    protected List<T> items = new ArrayList<>();
    protected RecyclerAndEmptyViewHelper recyclerHelper;
    /**
     * Page size sent with every list request and also given to recyclerHelper, so both use the
     * same page length.
     */
    protected final int pageSize = 10;
    /**
     * dataId values already shown; onDataLoaded skips any bean whose id is here, and a refresh
     * empties it together with items.
     */
    protected Set<String> loadedIds = new HashSet<>();
    /**
     * Set through setHasMore; in the shown code MainFragmentActivity passes it on to its sign-up
     * time helper.
     */
    protected boolean hasMore = true;

    protected SimpleRecyclerViewAdapter<List<? extends MainFragmentItemBaseBean>, ? extends MainFragmentItemBaseBean> adapter;
    protected BaseSignUpTimeViewHelper signUpTimeHelper;
    private boolean dataLoaded = false;
    /**
     * Shared data center injected through setSignUpTimeDataCenter before the views are built, so
     * subclasses can hand it to the helper they create.
     */
    protected SignUpTimeDataCenter signUpTimeDataCenter;

    @Override
    protected void initViews() {
        // Creates the toolbar with the title as centre text; subclasses extend this and add
        // buttons to toolbarHelper, so this call must run first.
        toolbarHelper = ToolbarHelper.create(getActivity(), binding.toolbar).setCenterText(getTitle());
    }

    @Override
    protected void initData() {
        // Order matters: the toolbar comes first, then the list and recyclerHelper, because the
        // callbacks started by loadData call recyclerHelper.
        initViews();
        initRecyclerView();
        loadData(true);
    }


    /**
     * Creates the sign-up time helper through the subclass hook, collapses the app bar to zero
     * height when showHeader is false, and binds the adapter to items with a vertical
     * LinearLayoutManager; pull-to-refresh reloads from offset 0 and load-more asks for the next
     * page.
     */
    protected void initRecyclerView() {
        signUpTimeHelper = createSignUpTimeHelper();
        dataLoaded = true;

        if (!showHeader()) {
            ViewGroup.LayoutParams layoutParams = binding.appBarLayout.getLayoutParams();
            layoutParams.height = 0;
            binding.appBarLayout.setLayoutParams(layoutParams);
        }

        adapter = new SimpleRecyclerViewAdapter<>();
        adapter.setHolderFactory(new ItemFactory());
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setData(items);

        recyclerHelper = new RecyclerAndEmptyViewHelper(binding.recyclerView, adapter,
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setPageSize(pageSize)
                .setRefreshListener(this::onRefresh)
                .setLoadMoreListener(this::onLoadMore);
    }

    private void onItemClicked(View view, int position) {
        handleItemClick(view, position);
    }

    private void onRefresh() {
        loadData(true);
    }

    private void onLoadMore() {
        loadData(false);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setSignUpTimeDataCenter(SignUpTimeDataCenter signUpTimeDataCenter) {
        this.signUpTimeDataCenter = signUpTimeDataCenter;
    }

    protected int tabIndex;
    protected String filter;

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    protected boolean canLoad() {
        return true;
    }

    /**
     * Does nothing when canLoad is false. The offset is 0 on refresh and the current item count
     * otherwise, so with 20 items shown the next request asks for offset 20, size 10. Success goes
     * to onDataLoaded; failure either ends the refresh state or marks load-more as failed,
     * depending on which kind of load was running.
     */
    protected void loadData(boolean refresh) {
        if (!canLoad()) {
            ktlog.debug("can't load data");
            return;
        }
        TaskPoolManager.execute(MainFragmentProtocol.listProtocol(
                pageSize, refresh ? 0 : items.size(), getResourceType(), getRequestParams()), this, getActivity(), new TaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                // The unchecked cast relies on the list protocol returning beans of this
                // fragment's item type.
                dispatchData((List<T>) result);
            }

            public void dispatchData(List<T> beans) {
                onDataLoaded(refresh, beans);
            }

            @Override
            public boolean onFailed(int id, HztException e) {
                if (refresh)
                    recyclerHelper.finishRefresh();
                else recyclerHelper.setLoadMoreError();
                return false;
            }
        }, true);
    }

    /**
     * On refresh, items and loadedIds are emptied first, so the new beans are deduplicated only
     * among themselves; on load-more they are also checked against everything already shown.
     * Example: loaded ids {a, b} and a page [b, c] give itemList [c].
     */
    protected void onDataLoaded(boolean refresh, List<T> rst) {
        if (refresh) {
            loadedIds.clear();
            items.clear();
        }

        List<T> itemList = new ArrayList<>();
        if (!CheckUtils.isCollectionEmpty(rst)) {
            for (T item : rst) {
                // Each id is recorded as soon as its bean is accepted, so repeats inside the same
                // batch are dropped too.
                if (loadedIds.contains(item.dataId))
                    continue;
                itemList.add(item);
                loadedIds.add(item.dataId);

            }
        }

        if (refresh) {
            // A refresh of resource type 1 or 2 resets that section's badge count to zero; other
            // types leave the badges unchanged.
            switch (getResourceType()) {
                case 1:
                    BadgeManager.getInstance().setBadgeCnts(BadgeType.TYPE_ACTIVITIES, 0);
                    break;
                case 2:
                    BadgeManager.getInstance().setBadgeCnts(BadgeType.TYPE_VIDEO_COURSE, 0);
                    break;
            }
            // Refresh refills items and hands the whole list to the helper before ending the
            // refresh state; load-more passes only the new, unique beans to loadItems.
            items.addAll(itemList);
            recyclerHelper.setItems(items);
            recyclerHelper.finishRefresh();
        } else {
            recyclerHelper.loadItems(itemList);
        }
    }

    /**
     * 列表请求的附加参数，默认没有
     */
    protected Map<String, Object> getRequestParams() {
        return null;
    }

    protected abstract void handleItemClick(View view, int position);

    /**
     * When false, initRecyclerView collapses the app bar to zero height.
     */
    protected abstract boolean showHeader();

    /**
     * Called once from initRecyclerView; the default null means no sign-up time helper.
     */
    protected BaseSignUpTimeViewHelper createSignUpTimeHelper() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_res_fragment;
    }

    @Override
    protected List<NotificationObj> createNotificationList() {
        return null;
    }

    /**
     * Every item gets the fragment's resource type as its view type, so one fragment shows a
     * single kind of cell. createViewHolder inflates the shared cell layout and wraps it as a
     * notice (0), activity (1) or video (2) holder; any other type leaves the holder null.
     */
    private class ItemFactory extends SimpleRecyclerViewFactory<MainFragmentItemBaseBean> {

        @Override
        public int getItemType(MainFragmentItemBaseBean bean, int position) {
            return getResourceType();
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            MainListCellItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_list_cell_item, parent, false);
            BaseMainItemHolder holder = null;
            switch (viewType) {
                case 0:
                    holder = new NoticeItemHolder(binding, true);
                    break;
                case 1:
                    holder = new ActivityItemHolder(binding);
                    break;
                case 2:
                    holder = new VideoItemHolder(binding);
                    break;
            }
            return holder;
        }
    }
}
