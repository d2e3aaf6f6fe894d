/*
 * Holds the single status integer that getOpenCenter parses from the center check response.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OpenCenterBean implements Serializable {
    @JSONField(name = "status")
    public int status;
}
