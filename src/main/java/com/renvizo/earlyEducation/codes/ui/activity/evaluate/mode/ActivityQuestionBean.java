/*
 * Serializable JSON model of one activity evaluation question, holding its id, display name and
 * the list of answers attached to it.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 对应活动评价问题
 */
public class ActivityQuestionBean implements Serializable {

    @JSONField(name = "questionId") public String questionId;
    @JSONField(name = "questionName") public String questionName;
    @JSONField(name = "answers") public List<ActivityAnswerBean> answers;

}
