/*
 * Router helper that opens ActBabyFirstTimeList by its scheme URL; it adds no extra parameters.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime;

import kt.router.api.RouterActivityHelper;

public class ActBabyFirstTimeListHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActBabyFirstTimeList";
    }
}
