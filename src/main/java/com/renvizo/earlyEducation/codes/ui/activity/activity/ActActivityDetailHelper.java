/*
 * Builds a router request for the activity detail screen. Each with-method stores one value under
 * the same key that the matching @RouterField in the screen reads, and returns the helper so calls
 * can be chained.
 */
package com.renvizo.earlyEducation.codes.ui.activity.activity;

import kt.router.api.RouterActivityHelper;

public class ActActivityDetailHelper extends RouterActivityHelper {

    public ActActivityDetailHelper withActivityId(String data) {
        putString("activityId", data);
        return this;
    }

    public ActActivityDetailHelper withFromPush(boolean data) {
        putBoolean("fromPush", data);
        return this;
    }

    public ActActivityDetailHelper withBeginTime(long data) {
        putLong("beginTime", data);
        return this;
    }

    public ActActivityDetailHelper withEndTime(long data) {
        putLong("endTime", data);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        // The path after the scheme is the fully qualified name of ActActivityDetail.
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.activity.ActActivityDetail";
    }
}
