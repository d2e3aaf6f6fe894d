/*
 * Serializable JSON model of one evaluation answer: the question id and the chosen value.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 测评答题信息
 */
public class EvaluateAnswerBean implements Serializable {

    @JSONField(name = "questionId") public String questionId; //题目ID
    @JSONField(name = "value") public int value; //选择答案
}
