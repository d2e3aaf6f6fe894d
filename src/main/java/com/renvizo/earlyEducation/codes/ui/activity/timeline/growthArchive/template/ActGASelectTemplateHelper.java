/*
 * Builds the route that opens the template picker, storing the record id and action type under the
 * keys the picker reads into its studentRecordId and actionType fields.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template;

import kt.router.api.RouterActivityHelper;

public class ActGASelectTemplateHelper extends RouterActivityHelper {

    public ActGASelectTemplateHelper setTimeDiaryId(String studentRecordId) {
        putString("studentRecordId", studentRecordId);
        return this;
    }

    public ActGASelectTemplateHelper setMode(int actionType) {
        putInt("actionType", actionType);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGASelectTemplate";
    }
}
