package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

class CardScaleRunnable implements Runnable {

    CardScaleHelper scaleHelper;

    public CardScaleRunnable(CardScaleHelper scaleHelper) {
        this.scaleHelper = scaleHelper;
    }
    @Override
    public void run() {
        // Sizes come first because updateItemScales divides by pageSize.
        scaleHelper.computeSizes();
        scaleHelper.recyclerView.c(scaleHelper.currentItemPos);
        scaleHelper.updateItemScales();
    }
}
