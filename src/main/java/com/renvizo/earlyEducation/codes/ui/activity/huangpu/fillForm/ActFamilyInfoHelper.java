/*
 * Router helper whose base URL points at the ActFamilyInfo activity, so that screen can be opened
 * through the router.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import kt.router.api.RouterActivityHelper;

public class ActFamilyInfoHelper extends RouterActivityHelper{

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFamilyInfo";
    }
}
