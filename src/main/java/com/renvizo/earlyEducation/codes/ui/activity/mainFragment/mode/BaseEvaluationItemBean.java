/*
 * Common shape that evaluation and activity list items are converted into by their toBaseItem
 * methods.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

public class BaseEvaluationItemBean {
    public String id;
    public String title;
    public boolean isNew;
    public boolean done;
    public boolean teacherDone;
    public int type;// 1测评 2活动
}
