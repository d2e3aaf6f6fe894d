/*
 * Routes to ActClassGrowthArchiveList by supplying its router URL as the base for navigation.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList;

import kt.router.api.RouterActivityHelper;

public class ActClassGrowthArchiveListHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.ActClassGrowthArchiveList";
    }
}
