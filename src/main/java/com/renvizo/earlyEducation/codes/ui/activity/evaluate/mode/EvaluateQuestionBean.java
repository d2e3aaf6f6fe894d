/*
 * Serializable JSON model of one evaluation question; value holds the chosen answer and starts at
 * -1, so it stays -1 when the JSON has no value key.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EvaluateQuestionBean implements Serializable {

    @JSONField(name = "questionId") public String questionId; //问题id
    @JSONField(name = "name") public String name; //问题内容
    @JSONField(name = "value") public int value = -1;//用户所选择的答案

}
