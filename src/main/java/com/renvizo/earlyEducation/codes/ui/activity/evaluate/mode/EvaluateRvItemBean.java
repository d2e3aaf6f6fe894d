/*
 * Plain holder for one evaluation list row: a type code plus display texts and a count.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

/**
 * 测评问题某一选项信息
 */

public class EvaluateRvItemBean {
    public int type;
    public String title;
    public String subtitle;
    public String detail;
    public String remark;
    public int count;
}
