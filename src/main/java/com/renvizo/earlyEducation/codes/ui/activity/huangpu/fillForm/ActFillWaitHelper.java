/*
 * Builds the route to ActFillWait and sets the "verifyState" and "message" extras that ActFillWait
 * reads into its RouterField fields. Each setter returns the helper so calls can be chained.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import kt.router.api.RouterActivityHelper;

public class ActFillWaitHelper extends RouterActivityHelper {
    public ActFillWaitHelper setVerifyState(int verifyState) {
        this.putInt("verifyState", verifyState);
        return this;
    }

    public ActFillWaitHelper setMessage(String message) {
        this.putString("message", message);
        return this;
    }

    @Override protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillWait";
    }
}
