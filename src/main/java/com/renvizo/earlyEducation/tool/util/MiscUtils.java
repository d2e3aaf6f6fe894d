package com.renvizo.earlyEducation.tool.util;

import com.renvizo.earlyEducation.R;

public class MiscUtils {

    /**
     * -1 when the password is 6 to 16 letters and digits with at least one of each; otherwise the
     * string resource that tells the rule.
     */
    public static int validatePassword(String password) {
        if (password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$")) {
            return -1;
        }
        return R.string.signin_alert_invalid_pwd;
    }
}
