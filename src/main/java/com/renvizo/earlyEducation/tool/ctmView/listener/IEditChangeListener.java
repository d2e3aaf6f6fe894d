/*
 * Callback interface that receives a single string through setText.
 */
package com.renvizo.earlyEducation.tool.ctmView.listener;

public interface IEditChangeListener {
    void setText(String text);
}
