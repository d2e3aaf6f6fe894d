/*
 * Supplies the router base address that names ModifyMobileAct by its full class name, for
 * navigating to that screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import kt.router.api.RouterActivityHelper;

public class ModifyMobileActHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        String url = "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.security.ModifyMobileAct";
        return url;
    }

}
