/*
 * A LinearSnapHelper whose snapping can be switched off. While snapDisabled is true, it reports a
 * zero snap distance on both axes, so the list stays where it stopped.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardLinearSnapHelper extends LinearSnapHelper {
    /**
     * Written by CardScaleScrollListener on every scroll state change.
     */
    public boolean snapDisabled = false; 

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (snapDisabled){
            return new int[]{0, 0};
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
