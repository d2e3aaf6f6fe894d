/*
 * Parses an activity list entry from JSON and converts it into the shared BaseEvaluationItemBean
 * shape used for evaluations too.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class ELActivityListItemBean {
    @JSONField(name = "activityId")
    public String activityId;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "isNew")
    public boolean isNew;
    @JSONField(name = "selfDone")
    public boolean selfDone;
    @JSONField(name = "teacherDone")
    public boolean teacherDone;

    /**
     * Maps selfDone to done, copies teacherDone and marks the item type 2. Each call builds a new
     * object, so edits to the result do not touch this bean.
     */
    public BaseEvaluationItemBean toBaseItem() {
        BaseEvaluationItemBean itemBean = new BaseEvaluationItemBean();
        itemBean.id = activityId;
        itemBean.title = title;
        itemBean.isNew = isNew;
        itemBean.done = selfDone;
        itemBean.teacherDone = teacherDone;
        itemBean.type = 2;
        return itemBean;
    }
}
