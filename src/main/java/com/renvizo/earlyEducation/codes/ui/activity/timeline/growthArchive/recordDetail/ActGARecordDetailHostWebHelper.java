/*
 * Builds the router request that opens ActGARecordDetailHostWeb. getBaseUrl names the target
 * activity, and the setters store extras under the keys the activity reads.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail;

import kt.router.api.RouterActivityHelper;

public class ActGARecordDetailHostWebHelper extends RouterActivityHelper {

    public ActGARecordDetailHostWebHelper setFlag(boolean needAuth) {
        putBoolean("needAuth", needAuth);
        return this;
    }

    public ActGARecordDetailHostWebHelper setTimeDiaryId(String studentRecordId) {
        putString("studentRecordId", studentRecordId);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.ActGARecordDetailHostWeb";
    }
}
