/*
 * Feeds RecyclerView scroll events into CardScaleHelper. Each scroll adds dx to the stored offset,
 * recomputes the current item and rescales the cards. When scrolling goes idle, snapping is
 * disabled exactly at the first or last item's offset, and every other scroll state re-enables it.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

import android.support.v7.widget.RecyclerView;

class CardScaleScrollListener extends RecyclerView.OnScrollListener {

    RecyclerView recyclerView;
    CardScaleHelper scaleHelper;

    public CardScaleScrollListener(CardScaleHelper scaleHelper) {
        this.scaleHelper = scaleHelper;
        this.recyclerView = scaleHelper.recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with pageSize 900 and 5 items, stopping at offset 0 or 3600 disables
            // snapping; any other resting offset leaves it on.
            scaleHelper.snapHelper.snapDisabled = scaleHelper.scrollOffset == 0 || scaleHelper.scrollOffset == scaleHelper.getItemOffset(this.recyclerView.getAdapter().getItemCount() - 1);
        }else{
            scaleHelper.snapHelper.snapDisabled = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scaleHelper.scrollOffset = scaleHelper.scrollOffset + dx;
        scaleHelper.updateCurrentItemPos();
        scaleHelper.updateItemScales();
    }
}
