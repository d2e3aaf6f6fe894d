/*
 * Holds a status code and message read from JSON, and turns the code into one of two on/off
 * checks.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class AppOpenTipBean {
    @JSONField(name = "code")
    public int code;
    @JSONField(name = "message")
    public String message;

    /**
     * Only code 1 counts as enabled and only code 0 as disabled; any other code makes both checks
     * false.
     */
    public boolean isEnabled(){
        return code == 1;
    }
    public boolean isDisabled(){
        return code == 0;
    }
}
