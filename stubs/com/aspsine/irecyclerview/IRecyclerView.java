// Stand-in for IRecyclerView (com.aspsine.irecyclerview), not served by any registry here; written from its callers.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A RecyclerView whose setIAdapter wraps the adapter as: position 0 the refresh header (height 0
 * until pulled or refreshing), 1 the header views, then the items (so an item sits 2 after its
 * index), last the load-more footer. Pulling down at the top past the header's height, or
 * setRefreshing(true), refreshes; reaching the end loads more.
 */
public class IRecyclerView extends RecyclerView {
    private static final int REFRESH_HEADER = Integer.MIN_VALUE, HEADER = Integer.MIN_VALUE + 1, LOAD_MORE_FOOTER = Integer.MAX_VALUE;

    private final FrameLayout refreshHeaderContainer;
    private final LinearLayout headerContainer;
    private final FrameLayout loadMoreFooterContainer;
    private View refreshHeaderView;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private float lastY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeaderContainer = new FrameLayout(context);
        refreshHeaderContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadMoreFooterContainer = new FrameLayout(context);
        loadMoreFooterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // a scroll by code (scrollBy/scrollToPosition) has no drag that ends in IDLE
                if (dy > 0 && getScrollState() == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshHeaderView(View view) {
        if (!(view instanceof RefreshTrigger)) {
            throw new ClassCastException("Refresh header view must be an implement of RefreshTrigger");
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        refreshHeaderContainer.removeAllViews();
        refreshHeaderContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                lp != null ? lp.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        refreshHeaderView = view;
    }

    public void setLoadMoreFooterView(View view) {
        loadMoreFooterContainer.removeAllViews();
        loadMoreFooterContainer.addView(view);
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
    }

    /**
     * true (when refresh is enabled, a header is set and no refresh runs): opens the header and
     * calls OnRefreshListener.onRefresh; false: ends a running refresh and closes the header.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing && refreshEnabled && refreshHeaderView != null) {
            trigger().onStart(true, headerHeight(), headerHeight());
            startRefresh();
        } else if (!refreshing && this.refreshing) {
            this.refreshing = false;
            trigger().onComplete();
            // This stub closes the header by setting its height to 0 at once, while the library
            // animates it shut before onReset.
            setRefreshHeight(0);
            trigger().onReset();
        }
    }

    private void startRefresh() {
        refreshing = true;
        // The header opens to full height instantly here; the library animates it open and reports
        // the steps through onMove.
        setRefreshHeight(headerHeight());
        trigger().onRefresh();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private RefreshTrigger trigger() {
        return (RefreshTrigger) refreshHeaderView;
    }

    private int headerHeight() {
        int height = refreshHeaderView.getLayoutParams().height;
        if (height <= 0) {
            refreshHeaderView.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = refreshHeaderView.getMeasuredHeight();
        }
        return height;
    }

    private void setRefreshHeight(int height) {
        refreshHeaderContainer.getLayoutParams().height = height;
        refreshHeaderContainer.requestLayout();
    }

    /** The refresh header is the first row and not scrolled off (the layout manager counts it as scrolled while its height is 0). */
    private boolean atTop() {
        View first = getChildAt(0);
        return first != null && getChildLayoutPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    private void checkLoadMore() {
        View last = getChildAt(getChildCount() - 1);
        if (loadMoreEnabled && onLoadMoreListener != null && !refreshing && getAdapter() instanceof WrapperAdapter
                && last != null && getChildLayoutPosition(last) == getAdapter().getItemCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshEnabled && !refreshing && refreshHeaderView != null && getAdapter() instanceof WrapperAdapter) {
            int height = refreshHeaderContainer.getLayoutParams().height;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getY() - lastY;
                    lastY = e.getY();
                    if (height > 0 || (dy > 0 && atTop())) {
                        if (height == 0) {
                            trigger().onStart(false, headerHeight(), headerHeight());
                        }
                        height = Math.max(0, height + (int) (dy / 2));
                        setRefreshHeight(height);
                        trigger().onMove(false, false, height);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (height > 0) {
                        trigger().onRelease();
                        if (height >= headerHeight()) {
                            startRefresh();
                        } else {
                            // A short pull snaps shut at once in this stub instead of animating
                            // back as the library does.
                            setRefreshHeight(0);
                            trigger().onReset();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private final class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapperAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 2, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 2, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 2, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 2, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from + 2, to + 2);
                }
            });
        }

        private boolean isItem(int position) {
            return position > 1 && position < getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? REFRESH_HEADER : position == 1 ? HEADER
                    : position == getItemCount() - 1 ? LOAD_MORE_FOOTER : adapter.getItemViewType(position - 2);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View container = viewType == REFRESH_HEADER ? refreshHeaderContainer : viewType == HEADER ? headerContainer
                    : viewType == LOAD_MORE_FOOTER ? loadMoreFooterContainer : null;
            return container != null ? new ViewHolder(container) { } : adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - 2);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - 2, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isItem(position) ? lookup.getSpanSize(position - 2) : grid.getSpanCount();
                    }
                });
            }
        }
    }
}
