package com.renvizo.earlyEducation.codes.ui.activity.video;

import kt.router.api.RouterActivityHelper;

/**
 * Builds router extras for ActCourseVideoDetail. getBaseUrl carries that activity's fully qualified
 * class name as the target.
 */
public class ActCourseVideoDetailHelper extends RouterActivityHelper {

    public ActCourseVideoDetailHelper setIsSerial(boolean val) {
        putBoolean("isSerial", val);
        return this;
    }

    public ActCourseVideoDetailHelper setDataId(String val) {
        putString("dataId", val);
        return this;
    }

    public ActCourseVideoDetailHelper setCanSignUp(boolean val) {
        putBoolean("canSignUp", val);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoDetail";
    }
}
