/*
 * Router helper that opens ForgetPasswordAct; setSetting stores the isSetting boolean that the
 * screen reads into its matching router field.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import kt.router.api.RouterActivityHelper;

/**
 * 类描述: 忘记密码.
 */
public class ForgetPasswordActHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.ForgetPasswordAct";
    }

    public ForgetPasswordActHelper setSetting(boolean setting) {
        putBoolean("isSetting",setting);
        return this;
    }
}
