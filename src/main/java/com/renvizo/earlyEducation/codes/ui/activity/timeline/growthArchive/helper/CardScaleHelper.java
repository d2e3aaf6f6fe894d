/*
 * Tracks the horizontal scroll position of a card list and scales cards vertically between
 * minScale and 1 as they pass the centre. computeSizes derives the page size from the RecyclerView
 * width, so it needs a laid-out view. CardScaleScrollListener adds each dx to scrollOffset, then
 * calls updateCurrentItemPos and updateItemScales in that order. CardScaleRunnable recomputes
 * sizes, scrolls to currentItemPos and rescales.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kt.api.tools.utils.ViewUtils;
import kt.api.ui.Logger.ktlog;

public class CardScaleHelper {


    //当前的itemView， 边数和缩小比例
    private float minScale = 0.9f;

    private int spacingStart = 15;

    private int spacingEnd = 15;

    /**
     * Stays 0 until computeSizes runs; updateCurrentItemPos returns early while it is not
     * positive.
     */
    private int pageSize = 0;

    private int pageSpacing = 0;

    RecyclerView recyclerView;
    private int recyclerWidth;

    /**
     * Running sum of horizontal dx from scroll callbacks, in pixels from the content start.
     */
    int scrollOffset;

    private int itemWidth;

    int currentItemPos;

    private Context context;

    CardLinearSnapHelper snapHelper = new CardLinearSnapHelper();


    /**
     * Compute the size of each item and page
     */
    final void computeSizes() {
        this.recyclerWidth = this.recyclerView.getWidth();
        pageSpacing = ViewUtils.dipToPx(context,spacingStart + spacingEnd);
        // Example: a 1080px-wide list at density 3 loses 60dp = 180px, giving 900px items, and
        // each page is exactly one item wide.
        this.itemWidth = this.recyclerWidth - ViewUtils.dipToPx(context,(spacingStart + spacingEnd)*2);
        this.pageSize = itemWidth;
    }

    public float getMinScale() {
        return minScale;
    }


    /**
     * Compute the scroll offset of selected item
     *
     * @param pos the position to be selected
     * @return the offset of the selected item from the start of content
     */
    final int getItemOffset(int pos) {
        // Example: with pageSize 900, item 2 starts at offset 1800.
        return pageSize * pos;
    }

    final void updateCurrentItemPos() {
        int tempPos = currentItemPos;
        if (pageSize <= 0) {
            return;
        }
        // The current item changes only after the offset drifts a full page from it. With pageSize
        // 900 and item 0, an offset of 899 gives |899+1| = 900, so the new position is (899+1)/900
        // = 1.
        if (Math.abs(scrollOffset - currentItemPos * pageSize + 1) >= pageSize) {
            currentItemPos = (scrollOffset + 1) / pageSize;
            String log = String.format("=======onCurrentItemPos Changed======= tempPos=%s, mCurrentItemPos=%s", tempPos, currentItemPos);
            ktlog.debug(log);
        }
    }

    public void updateItemScales() {
        //(px)现在滚动到的位置需要的偏移值
        double moveOffset = Math.abs(scrollOffset - currentItemPos * pageSize);
        // Fraction of a page moved past the current item: 0 when aligned, 0.5 halfway. It is
        // clamped above zero, so neighbours never sit at exactly minScale.
        double movePage = (moveOffset * 1.0d) / pageSize;
        float movePageFloat = (float) Math.max(movePage, 0.0001);
        View left = null, mid, right = null;
        if (currentItemPos > 0) {
            left = recyclerView.getLayoutManager().findViewByPosition(currentItemPos - 1);
        }
        mid = recyclerView.getLayoutManager().findViewByPosition(currentItemPos);
        // The right neighbour is looked up only when the current item is not the last one.
        if (currentItemPos < recyclerView.getAdapter().getItemCount() - 1) {
            right = recyclerView.getLayoutManager().findViewByPosition(currentItemPos + 1);
        }
        if (left != null) {
            // Halfway through a swipe (0.5), neighbours grow to 0.9+0.1*0.5 = 0.95 while the
            // middle shrinks to 1-0.1*0.5 = 0.95.
            left.setScaleY(minScale + (1 - minScale) * movePageFloat);
        }
        if (mid != null) {
            mid.setScaleY(1 + (minScale - 1) * movePageFloat);
        }
        if (right != null) {
            right.setScaleY(minScale + (1 - minScale) * movePageFloat);
        }
    }
}
