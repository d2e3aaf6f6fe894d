/*
 * Router helper that opens ActFirstTimeLabelSelect. withSelectedFirstId sends the current choice
 * under the key that the activity reads into selectedFirstId.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime;

import kt.router.api.RouterActivityHelper;

public class ActFirstTimeLabelSelectHelper extends RouterActivityHelper {


    public ActFirstTimeLabelSelectHelper withSelectedFirstId(String firstId) {
        putString("currentSelectedFirstId", firstId);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeLabelSelect";
    }
}
