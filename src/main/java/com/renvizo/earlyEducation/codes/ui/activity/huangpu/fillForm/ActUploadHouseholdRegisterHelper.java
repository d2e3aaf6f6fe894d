/*
 * Gives RouterActivityHelper the router base address that identifies the
 * ActUploadHouseholdRegister screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import kt.router.api.RouterActivityHelper;

public class ActUploadHouseholdRegisterHelper extends RouterActivityHelper {
    @Override protected String getBaseUrl() { return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActUploadHouseholdRegister"; }
}
