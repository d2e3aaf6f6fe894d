/*
 * Router helper for LoginMainAct: setRegister stores the mode under the isRegister key that
 * LoginMainAct reads through its @RouterField, and getBaseUrl names that activity by its full
 * class name.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import kt.router.api.RouterActivityHelper;

public class LoginMainActHelper extends RouterActivityHelper {



    /**
     * 页面功能
     *
     * @param isRegister true=注册，false=登录
     */
    public LoginMainActHelper setRegister(boolean isRegister) {
        // The key must match the RouterField value exactly, or the activity keeps its default of
        // login mode.
        this.putBoolean("isRegister", isRegister);
        return this;
    }


    /**
     * 获取路由的url
     */
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.LoginMainAct";
    }




}
