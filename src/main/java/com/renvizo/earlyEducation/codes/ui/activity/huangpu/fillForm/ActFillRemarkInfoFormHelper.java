/*
 * Builds the route to ActFillRemarkInfoForm and carries the "isOffLine" extra that the form reads
 * into its matching RouterField. The setter returns the helper so calls can be chained.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import kt.router.api.RouterActivityHelper;

public class ActFillRemarkInfoFormHelper extends RouterActivityHelper {
    public ActFillRemarkInfoFormHelper setOffLine(boolean isOffLine) {
        this.putBoolean("isOffLine", isOffLine);
        return this;
    }

    @Override protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillRemarkInfoForm";
    }
}
