/*
 * Work that recomputes card sizes, smooth-scrolls to the helper's current item and then reapplies
 * scales. computeSizes runs first so the later steps use the current width.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

class CardScaleRunnable implements Runnable {

    CardScaleHelper scaleHelper;

    public CardScaleRunnable(CardScaleHelper scaleHelper) {
        this.scaleHelper = scaleHelper;
    }
    @Override
    public void run() {
        scaleHelper.computeSizes();
        scaleHelper.recyclerView.smoothScrollToPosition(scaleHelper.currentItemPos);
        scaleHelper.updateItemScales();
    }
}
