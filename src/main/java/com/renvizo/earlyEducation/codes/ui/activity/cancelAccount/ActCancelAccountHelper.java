/*
 * Gives the router helper the route URL that opens ActCancelAccount.
 */
package com.renvizo.earlyEducation.codes.ui.activity.cancelAccount;

import kt.router.api.RouterActivityHelper;

public class ActCancelAccountHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {

        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.cancelAccount.ActCancelAccount";
    }
}
