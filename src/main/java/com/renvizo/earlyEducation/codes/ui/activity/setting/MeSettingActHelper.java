/*
 * Supplies the router base address that names MeSettingAct by its full class name, for navigating
 * to the settings screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.setting;

import kt.router.api.RouterActivityHelper;

public class MeSettingActHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        String url = "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.setting.MeSettingAct";
        return url;
    }

}
