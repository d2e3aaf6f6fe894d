/*
 * Callback for a tap on a question's rating, receiving the item's text and its question bean.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.ActivityQuestionBean;

public interface IAnswerClickListener {
    void onAnswerClick(String answerText, ActivityQuestionBean question);
}
