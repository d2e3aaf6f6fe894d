package com.renvizo.earlyEducation.codes.ui.activity.video;

import kt.router.api.RouterActivityHelper;

public class ActCourseVideoPlayHelper extends RouterActivityHelper {

    public ActCourseVideoPlayHelper setUrl(String val) {
        String url_ = val;
        putString("url", url_);
        return this;
    }

    public ActCourseVideoPlayHelper setPosition(int val) {
        putInt("position", val);
        return this;
    }

    public ActCourseVideoPlayHelper setDataId(String val) {
        String dataId_ = val;
        putString("dataId", dataId_);
        return this;
    }

    public ActCourseVideoPlayHelper setTitle(String val) {
        String title_ = val;
        putString("title", title_);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay";
    }
}
