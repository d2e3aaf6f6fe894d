/*
 * Describes one class and its teachers as read from JSON, and builds a one-line label from them
 * for display.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import kt.api.tools.utils.CheckUtils;

public class ClassesBean implements Serializable {
    @JSONField(name = "className")
    public String className;
    @JSONField(name = "teachers")
    public List<TeachersBean> teachers;

    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append("班级名：");
        sb.append(className);
        sb.append("    ");
        // With class name X and teachers A and B, the result is the class label, X, four spaces,
        // the teacher label and "A,B", because the last comma is cut off. With no teachers the
        // four trailing spaces stay. A null className is appended as the text null.
        if (!CheckUtils.isCollectionEmpty(teachers)) {
            sb.append("老师：");
            for (TeachersBean teachersBean : teachers) {
                sb.append(teachersBean.teacherName);
                sb.append(",");
            }
            // 去掉末尾的逗号
            return sb.substring(0, sb.length() - 1);
        }
       return sb.toString();
    }
}
