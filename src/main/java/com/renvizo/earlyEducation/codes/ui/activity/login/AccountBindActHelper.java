/*
 * Router helper whose base URL targets AccountBindAct, so callers can open that screen through the
 * router.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import kt.router.api.RouterActivityHelper;

/**
 * 类描述: 账号绑定.
 */
public class AccountBindActHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.AccountBindAct";
    }

}
