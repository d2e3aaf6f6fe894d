/*
 * Builds the route that opens ActFillBabyInfoForm. It puts the isModify and isOffLine flags as
 * booleans under the keys the activity's RouterField annotations read, and each setter returns
 * this for chaining.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import kt.router.api.RouterActivityHelper;

public class ActFillBabyInfoFormHelper extends RouterActivityHelper {

    public ActFillBabyInfoFormHelper setModify(boolean modify) {
        putBoolean("isModify", modify);
        return this;
    }

    public ActFillBabyInfoFormHelper setOffLine(boolean b) {
        putBoolean("isOffLine", b);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillBabyInfoForm";
    }
}
