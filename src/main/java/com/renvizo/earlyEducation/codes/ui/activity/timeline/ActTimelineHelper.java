/*
 * Router helper whose base address names ActTimeline, used to open the timeline screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline;

import kt.router.api.RouterActivityHelper;

public class ActTimelineHelper extends RouterActivityHelper{

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.ActTimeline";
    }
}
