/*
 * Callback that reports a row position, its detail value and the chosen score.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

public interface ISelectedListener {
    void onSelected(int position, String detail, int count);
}
