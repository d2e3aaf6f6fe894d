/*
 * Builds a router request for GalleryImageAct: each with-method stores one extra and returns the
 * helper for chaining, and getBaseUrl names the target. withImages and withPosition use the keys
 * that the activity's RouterField annotations read.
 */
package com.renvizo.earlyEducation.codes.ui.activity;

import java.util.ArrayList;

import kt.router.api.RouterActivityHelper;

public class GalleryImageActHelper extends RouterActivityHelper {
    public GalleryImageActHelper withImages(ArrayList<String> images) {
        // Sent as a serializable extra, so the whole list goes with the request.
        putSerializable("images", images);
        return this;
    }

    public GalleryImageActHelper withPosition(int position) {
        putInt("position", position);
        return this;
    }

    public GalleryImageActHelper withDeletable(boolean deletable) {
        putBoolean("deletable", deletable);
        return this;
    }

    public GalleryImageActHelper withSavable(boolean savable) {
        putBoolean("savable", savable);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.GalleryImageAct";
    }
}
