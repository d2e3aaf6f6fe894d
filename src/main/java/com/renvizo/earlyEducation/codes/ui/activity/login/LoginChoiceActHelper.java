/*
 * Router helper whose base route names LoginChoiceAct by its fully qualified class name, so go()
 * on it opens that screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import kt.router.api.RouterActivityHelper;

public class LoginChoiceActHelper extends RouterActivityHelper {


    /**
     * 获取路由的url
     */
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct";
    }




}
