/*
 * Plain holder pairing one activity question with its text, self and teacher answers, owning
 * detail, position index and selection state.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode;

/**
 * 对应活动评价某条评价选项的信息
 */

public class EvaluateActivityItemBean {
    public ActivityQuestionBean question;
    public String text;
    public ActivityAnswerBean selfAnswer;
    public ActivityAnswerBean teacherAnswer;
    public EvaluateActivityDetailBean detail;
    public int index;
    public boolean selected;
}
