/*
 * Builds the route that opens ActGAClassAlbum: the base URL names the activity, and each setter
 * adds one string or serializable parameter and returns the helper for chaining.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum;

import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.CropConfig;

import kt.router.api.RouterActivityHelper;

public class ActGAClassAlbumHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.ActGAClassAlbum";
    }

    public ActGAClassAlbumHelper setRouteParam(String classId) {
        putString("classId", classId);
        return this;
    }
    public ActGAClassAlbumHelper setCropConfig(CropConfig cropConfig) {
        putSerializable("cropConfig", cropConfig);
        return this;
    }
    public ActGAClassAlbumHelper setRouteTarget(String albumType) {
        putString("albumType", albumType);
        return this;
    }
}
