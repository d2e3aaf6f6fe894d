/*
 * Parses an evaluation list entry from JSON and converts it into BaseEvaluationItemBean.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

import com.alibaba.fastjson.annotation.JSONField;

public class EvaluateListItemBean {
    @JSONField(name = "evaluateId")
    public String evaluateId;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "isDone")
    public boolean isDone;
    @JSONField(name = "isNew")
    public boolean isNew;

    /**
     * Maps name to title and isDone to done, and marks the item type 1. teacherDone stays false
     * because this entry has no such field.
     */
    public BaseEvaluationItemBean toBaseItem() {
        BaseEvaluationItemBean itemBean = new BaseEvaluationItemBean();
        itemBean.id = evaluateId;
        itemBean.title = name;
        itemBean.isNew = isNew;
        itemBean.done = isDone;
        itemBean.type = 1;
        return itemBean;
    }
}
