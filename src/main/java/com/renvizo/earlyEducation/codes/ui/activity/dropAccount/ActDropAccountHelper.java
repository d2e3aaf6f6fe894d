/*
 * Router helper whose base URL names ActDropAccount's full class, so callers can open the
 * cancellation screen by route.
 */
package com.renvizo.earlyEducation.codes.ui.activity.dropAccount;

import kt.router.api.RouterActivityHelper;

public class ActDropAccountHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.dropAccount.ActDropAccount";
    }
}
