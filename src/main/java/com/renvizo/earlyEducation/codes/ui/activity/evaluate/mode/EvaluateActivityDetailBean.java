/*
 * JSON model of one activity's evaluation: descriptive fields plus self and teacher answer lists,
 * with lookups by question id through maps cached on the bean. The answered flag is kept locally
 * and left out of serialization.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.utils.CheckUtils;

/**
 * 获取活动评价内容
 */

public class EvaluateActivityDetailBean {

    @JSONField(name = "activityId") public String activityId;
    @JSONField(name = "title") public String title;
    @JSONField(name = "address") public String address;
    @JSONField(name = "beginTime") public long beginTime;
    @JSONField(name = "endTime") public long endTime;
    @JSONField(name = "remark") public String remark;
    @JSONField(name = "selfAnswers") public List<ActivityAnswerBean> selfAnswers;
    @JSONField(name = "teacherAnswers") public List<ActivityAnswerBean> teacherAnswers;

    //本地使用信息
    @JSONField(serialize = false)
    public boolean answered;//是否已经提交

    /**
     * Returns a new bean with only the descriptive fields; the answer lists stay null, answered
     * stays false, and the lookup maps are built afresh on first use.
     */
    public EvaluateActivityDetailBean copyBasic() {
        EvaluateActivityDetailBean copy = new EvaluateActivityDetailBean();
        copy.activityId = activityId;
        copy.title = title;
        copy.address = address;
        copy.beginTime = beginTime;
        copy.endTime = endTime;
        copy.remark = remark;
        return copy;
    }

    /**
     * Cache keyed by questionId, excluded from serialization, kept for the life of this bean.
     */
    @JSONField(serialize = false)
    private Map<String, ActivityAnswerBean> selfAnswerMap;

    /**
     * Creates the map on first call, then on every call puts each entry of selfAnswers into it, so
     * a later answer with the same questionId replaces an earlier one; keys put by earlier calls
     * stay in the map.
     */
    private Map<String, ActivityAnswerBean> getSelfAnswerMap() {
        if (selfAnswerMap == null) {
            selfAnswerMap = new HashMap<>();
        }
        if (!CheckUtils.isCollectionEmpty(selfAnswers)) {
            for (ActivityAnswerBean answerBean : selfAnswers) {
                selfAnswerMap.put(answerBean.questionId, answerBean);
            }
        }
        return selfAnswerMap;
    }

    /**
     * Returns null when no self answer has this questionId or selfAnswers is null or empty.
     */
    public ActivityAnswerBean getSelfAnswer(String qid) {
        return getSelfAnswerMap().get(qid);
    }

    @JSONField(serialize = false)
    private Map<String, ActivityAnswerBean> teacherAnswerMap;

    /**
     * Same scheme as getSelfAnswerMap, over teacherAnswers.
     */
    private Map<String, ActivityAnswerBean> getTeacherAnswerMap() {
        if (teacherAnswerMap == null) {
            teacherAnswerMap = new HashMap<>();
        }
        if (!CheckUtils.isCollectionEmpty(teacherAnswers)) {
            for (ActivityAnswerBean answerBean : teacherAnswers) {
                teacherAnswerMap.put(answerBean.questionId, answerBean);
            }
        }
        return teacherAnswerMap;
    }

    /**
     * Null when no teacher answer matches qid.
     */
    public ActivityAnswerBean getTeacherAnswer(String qid) {
        return getTeacherAnswerMap().get(qid);
    }

}
