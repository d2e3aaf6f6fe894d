/*
 * Supplies the router base URL that RouterActivityHelper uses to address ProfileSettingAct.
 */
package com.renvizo.earlyEducation.codes.ui.activity.setting;

import kt.router.api.RouterActivityHelper;

public class ProfileSettingActHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity." +
                "setting.ProfileSettingAct";
    }
}
