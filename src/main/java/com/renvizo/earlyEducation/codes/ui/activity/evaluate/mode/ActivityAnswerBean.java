/*
 * JSON model of one activity evaluation answer: the question it answers, a star rating and free
 * text.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 对应活动评价答案
 */
public class ActivityAnswerBean {

    @JSONField(name = "questionId") public String questionId;
    @JSONField(name = "star") public int star;
    @JSONField(name = "text") public String text;

}
