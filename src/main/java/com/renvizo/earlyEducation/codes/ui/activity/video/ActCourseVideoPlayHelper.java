/*
 * Builds router extras that open ActCourseVideoPlay. Each setter stores its value under the key of
 * the matching RouterField and returns this for chaining, and getBaseUrl names the target class.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video;

import kt.router.api.RouterActivityHelper;

public class ActCourseVideoPlayHelper extends RouterActivityHelper {

    public ActCourseVideoPlayHelper setUrl(String val) {
        putString("url", val);
        return this;
    }

    public ActCourseVideoPlayHelper setPosition(int val) {
        // position is the millisecond offset the player seeks to once it is prepared.
        putInt("position", val);
        return this;
    }

    public ActCourseVideoPlayHelper setDataId(String val) {
        putString("dataId", val);
        return this;
    }

    public ActCourseVideoPlayHelper setTitle(String val) {
        putString("title", val);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay";
    }
}
