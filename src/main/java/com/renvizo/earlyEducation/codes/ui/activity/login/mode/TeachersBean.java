/*
 * Holds one teacher's name from JSON; ClassesBean.describe joins these names with commas.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TeachersBean implements Serializable {
    @JSONField(name = "teacherName")
    public String teacherName;
}
