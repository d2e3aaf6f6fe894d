/*
 * Router helper that opens ActFeedBack; setType writes "selectedTypeIdx", which the activity binds
 * to mSelectedTypeIdx as a list index.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import kt.router.api.RouterActivityHelper;

public class ActFeedBackHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.security.ActFeedBack";
    }

    public ActFeedBackHelper setType(int selectedType) {
        putInt("selectedTypeIdx", selectedType);
        return this;
    }
}
