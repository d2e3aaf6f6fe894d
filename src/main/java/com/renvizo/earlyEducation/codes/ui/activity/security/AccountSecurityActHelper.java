/*
 * Router helper whose base link opens AccountSecurityAct.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import kt.router.api.RouterActivityHelper;

public class AccountSecurityActHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.security.AccountSecurityAct";
    }
}
