/*
 * Connects an IRecyclerView to an adapter and keeps the list and an optional empty-state layout in
 * sync. The main constructor can install a load-more footer and a pull-to-refresh header. The
 * recycler calls loadMoreListener and refreshListener, which forward to callbacks set through
 * setLoadMoreListener and setRefreshListener. Load-more progress is held in loadMoreStatus, and
 * updateFooter renders it as footer text. Each item-changing method works through a
 * SimpleRecyclerViewAdapter and then calls updateVisibility, which shows the empty layout only
 * when there are no items and no header view was added.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtRecyclerFooterViewBinding;
import com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.refresh.ClassicRefreshHeaderView;

import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

/**
 * The RecyclerView and EmptyView Helper
 */

public class RecyclerAndEmptyViewHelper {
    /**
     * INITIAL and ERROR let another load start (see canLoadMore); LOADING and THE_END block it.
     */
    public enum LoadMoreStatus {
        INITIAL, LOADING, ERROR, THE_END,
    }

    public interface OnRecyclerViewRefresh {
        void onRefresh();
    }

    public interface OnRecyclerViewLoadMore {
        void onLoadMore();
    }

    /**
     * Built only when a footer is enabled. setFooterText, showLoading and disableLoadMore use it
     * without a null check, so every status change, loadItems and finishRefresh need a helper
     * built with a footer.
     */
    KtRecyclerFooterViewBinding footerBinding;
    Context context;
    RecyclerView.Adapter adapter;
    IRecyclerView recyclerView;
    /**
     * The empty-state views are set only by the binding constructors. When they are null,
     * updateVisibility always shows the list.
     */
    LinearLayout emptyLayout;
    TextView emptyTextView;
    ImageView emptyImageView;
    /**
     * Defaults to 0. With 0, loadItems treats any non-empty page as a full page.
     */
    int pageSize;
    OnRecyclerViewRefresh refreshCallback;
    OnRecyclerViewLoadMore loadMoreCallback;
    LoadMoreStatus loadMoreStatus = LoadMoreStatus.INITIAL;
    /**
     * Set by addHeaderView and never cleared. Once true, the empty layout is never shown.
     */
    boolean hasHeaderView = false;

    /**
     * Defaults to both a footer and a refresh header.
     */
    public RecyclerAndEmptyViewHelper(RecyclerViewAndEmptyViewBinding binding,
                                      RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this(binding, adapter, layoutManager, true);
    }

    public RecyclerAndEmptyViewHelper(RecyclerViewAndEmptyViewBinding binding,
                                      RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, boolean hasHeaderFooter) {
        this(binding, adapter, layoutManager, hasHeaderFooter, hasHeaderFooter);
    }

    public RecyclerAndEmptyViewHelper(RecyclerViewAndEmptyViewBinding binding,
                                      RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                                      boolean hasFooter, boolean hasHeader) {
        this(binding.recyclerView, adapter, layoutManager, hasFooter, hasHeader);

        // These are assigned after the delegated constructor's updateVisibility ran with no empty
        // layout, so that call only made the list visible; the empty layout is first toggled by a
        // later updateVisibility.
        emptyLayout = binding.emptyLayer;
        emptyTextView = binding.emptyTips;
        emptyImageView = binding.emptyIcon;
    }

    public RecyclerAndEmptyViewHelper(IRecyclerView recyclerView,
                                      RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this(recyclerView, adapter, layoutManager, true);
    }

    public RecyclerAndEmptyViewHelper(IRecyclerView recyclerView,
                                      RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, boolean hasHeaderFooter) {
        this(recyclerView, adapter, layoutManager, hasHeaderFooter, hasHeaderFooter);
    }

    public RecyclerAndEmptyViewHelper(IRecyclerView recyclerView,
                                      RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                                      boolean hasFooter, boolean hasHeader) {
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        recyclerView.setLayoutManager(layoutManager);
        // Without a header or footer the adapter is set with plain setAdapter. Otherwise the
        // footer and header are installed first and the adapter goes through IRecyclerView's
        // setIAdapter.
        if (!hasFooter && !hasHeader) {
            setAdapter(adapter);
        } else {
            if (hasFooter) {
                // Inflated with attachToRoot false because the recycler itself adds it as the
                // load-more footer.
                footerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kt_recycler_footer_view, recyclerView, false);
                // A tap on the footer starts a retry only in the ERROR state.
                footerBinding.getRoot().setOnClickListener(retryClickListener);
                // Must run after footerBinding is assigned, because it renders the INITIAL text
                // into the footer.
                resetLoadMore();
                recyclerView.setLoadMoreFooterView(footerBinding.getRoot());
                recyclerView.setOnLoadMoreListener(loadMoreListener);
            }

            if (hasHeader) {
                recyclerView.setOnRefreshListener(refreshListener);
                //use default refresh creator
                ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(context);
                // Fixes the refresh header's height at 80dp, converted to pixels for this context.
                refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtils.dipToPx(context,80.0F)));
                recyclerView.setRefreshHeaderView(refreshHeaderView);
            }
            setWrappedAdapter(adapter);
        }
        updateVisibility();
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateVisibility();
    }

    public void updateVisibility() {
        // Example: an adapter with 0 items and no header shows the empty layout; after
        // addHeaderView, the list stays visible even with 0 items.
        boolean showEmptyView = (adapter == null || adapter.getItemCount() == 0) && !hasHeaderView;
        if (emptyLayout != null) {
            // INVISIBLE, not GONE, so the hidden view keeps its place in the layout.
            emptyLayout.setVisibility(showEmptyView ? View.VISIBLE : View.INVISIBLE);
            recyclerView.setVisibility(showEmptyView ? View.INVISIBLE : View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forces the list visible whatever the item count, until the next updateVisibility call.
     */
    public RecyclerAndEmptyViewHelper showContent() {
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        return this;
    }

    public RecyclerAndEmptyViewHelper setWrappedAdapter(RecyclerView.Adapter wrappedAdapter) {
        adapter = wrappedAdapter;
        // setIAdapter is the path paired with the header and footer setup, while setAdapter below
        // sets the adapter directly.
        recyclerView.setIAdapter(adapter);
        return this;
    }

    public RecyclerAndEmptyViewHelper setAdapter(RecyclerView.Adapter simpleAdapter) {
        adapter = simpleAdapter;
        recyclerView.setAdapter(adapter);
        return this;
    }

    public RecyclerAndEmptyViewHelper setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public RecyclerAndEmptyViewHelper addHeaderView(View headView) {
        if (headView != null) {
            recyclerView.addHeaderView(headView);
            hasHeaderView = true;
        }
        return this;
    }

    public RecyclerAndEmptyViewHelper setItems(List items) {
        // Item methods change data only when the adapter is a SimpleRecyclerViewAdapter; with any
        // other adapter they only refresh visibility.
        if (adapter != null && adapter instanceof SimpleRecyclerViewAdapter) {
            ((SimpleRecyclerViewAdapter) adapter).setData(items);
        }
        updateVisibility();
        return this;
    }

    public RecyclerAndEmptyViewHelper prependItems(List items) {
        if (adapter != null && adapter instanceof SimpleRecyclerViewAdapter) {
            ((SimpleRecyclerViewAdapter) adapter).prependData(items);
        }
        updateVisibility();
        return this;
    }

    public RecyclerAndEmptyViewHelper appendItems(List items) {
        if (adapter != null && adapter instanceof SimpleRecyclerViewAdapter) {
            ((SimpleRecyclerViewAdapter) adapter).appendData(items);
        }
        updateVisibility();
        return this;
    }

    public RecyclerAndEmptyViewHelper loadItems(List items) {
        // Example with pageSize 20: a page of 20 resets to INITIAL so more can load, 7 items sets
        // THE_END, and an empty or null page also sets THE_END. The page is then appended in every
        // case.
        if (CheckUtils.isCollectionEmpty(items)) {
            setLoadMoreEnd();
        } else {
            if (items.size() < pageSize) {
                setLoadMoreEnd();
            } else {
                resetLoadMore();
            }
        }
        return appendItems(items);
    }

    public RecyclerAndEmptyViewHelper removeItem(int position) {
        if (adapter != null && adapter instanceof SimpleRecyclerViewAdapter) {
            ((SimpleRecyclerViewAdapter) adapter).removeItem(position);
        }
        updateVisibility();
        return this;
    }

    public RecyclerAndEmptyViewHelper clearItems() {
        if (adapter != null && adapter instanceof SimpleRecyclerViewAdapter) {
            ((SimpleRecyclerViewAdapter) adapter).clearData();
        }
        updateVisibility();
        return this;
    }

    public RecyclerAndEmptyViewHelper setEmptyText(int resId) {
        if (emptyTextView != null) {
            // Does nothing when the helper was built without the binding.
            emptyTextView.setText(resId);
        }
        return this;
    }

    public RecyclerAndEmptyViewHelper setEmptyImage(int resId) {
        if (emptyImageView != null) {
            emptyImageView.setImageDrawable(context.getResources().getDrawable(resId));
        }
        return this;
    }

    public RecyclerAndEmptyViewHelper setRefreshListener(OnRecyclerViewRefresh refreshCallback) {
        // Refresh is enabled first, then the callback that refreshListener forwards to is stored.
        recyclerView.setRefreshEnabled(true);
        this.refreshCallback = refreshCallback;
        return this;
    }

    public RecyclerAndEmptyViewHelper disableRefresh() {
        recyclerView.setRefreshEnabled(false);
        return this;
    }

    public RecyclerAndEmptyViewHelper setLoadMoreListener(OnRecyclerViewLoadMore loadMoreCallback) {
        // Load more is enabled first, then the callback that loadMoreListener forwards to is
        // stored.
        recyclerView.setLoadMoreEnabled(true);
        this.loadMoreCallback = loadMoreCallback;
        return this;
    }

    public RecyclerAndEmptyViewHelper disableLoadMore() {
        recyclerView.setLoadMoreEnabled(false);
        // THE_END makes canLoadMore false, and the footer is then hidden.
        setLoadMoreStatus(LoadMoreStatus.THE_END);
        footerBinding.getRoot().setVisibility(View.GONE);
        return this;
    }

    private RecyclerAndEmptyViewHelper setLoadMoreStatus(LoadMoreStatus status) {
        loadMoreStatus = status;
        // The footer is re-rendered on every status change, even when the status is the same.
        updateFooter();
        return this;
    }

    private void updateFooter() {
        switch (loadMoreStatus) {
            case INITIAL:
                setFooterText(R.string.load_more_initial_state);
                break;
            case LOADING:
                // LOADING is the only state that shows the spinner; setFooterText hides it for the
                // other states.
                showLoading();
                break;
            case ERROR:
                setFooterText(R.string.load_more_failed);
                break;
            case THE_END:
                setFooterText(R.string.load_more_no_more_data);
                break;
        }
    }

    public RecyclerAndEmptyViewHelper resetLoadMore() {
        setLoadMoreStatus(LoadMoreStatus.INITIAL);
        return this;
    }

    public RecyclerAndEmptyViewHelper setLoadMoreError() {
        setLoadMoreStatus(LoadMoreStatus.ERROR);
        return this;
    }

    public RecyclerAndEmptyViewHelper setLoadMoreEnd() {
        setLoadMoreStatus(LoadMoreStatus.THE_END);
        return this;
    }

    public RecyclerAndEmptyViewHelper finishRefresh() {
        // Stops the refresh indicator and returns to INITIAL, so load more can run again after a
        // refresh, even after THE_END.
        recyclerView.setRefreshing(false);
        setLoadMoreStatus(LoadMoreStatus.INITIAL);
        return this;
    }

    public RecyclerAndEmptyViewHelper setFooterBackground(int resId) {
        if (footerBinding != null) {
            // resId is read as a colour resource, not a drawable.
            int color = footerBinding.getRoot().getContext().getResources().getColor(resId);
            footerBinding.getRoot().setBackgroundColor(color);
        }
        return this;
    }

    public RecyclerAndEmptyViewHelper resetFooterBackground() {
        return setFooterBackground(R.color.transparent);
    }

    private void setFooterText(int resId) {
        footerBinding.loadingView.setVisibility(View.GONE);
        footerBinding.tipText.setText(resId);
    }

    private void showLoading() {
        footerBinding.loadingView.setVisibility(View.VISIBLE);
        footerBinding.tipText.setText(R.string.load_more_info);
    }

    private boolean canLoadMore() {
        return (loadMoreStatus == LoadMoreStatus.INITIAL)
                || (loadMoreStatus == LoadMoreStatus.ERROR);
    }

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        // Unlike loadMoreListener, this does not switch to LOADING, so the status stays ERROR
        // until the caller sets another one.
        @Override
        public void onClick(View v) {
            if (loadMoreStatus == LoadMoreStatus.ERROR && loadMoreCallback != null) {
                loadMoreCallback.onLoadMore();
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (canLoadMore() && loadMoreCallback != null) {
                // LOADING is set before the callback so repeated load-more triggers are ignored.
                // The caller leaves LOADING through loadItems, setLoadMoreError, setLoadMoreEnd or
                // resetLoadMore.
                setLoadMoreStatus(LoadMoreStatus.LOADING);
                loadMoreCallback.onLoadMore();
            }
        }
    };

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (refreshCallback != null) {
                // Shows the refresh indicator before the callback runs; finishRefresh clears it.
                recyclerView.setRefreshing(true);
                refreshCallback.onRefresh();
            }
        }
    };

    public void notifyItemChanged(int position){
        // Forwards to the adapter without a null check, so an adapter must be set.
        adapter.notifyItemChanged(position);
    }
}
