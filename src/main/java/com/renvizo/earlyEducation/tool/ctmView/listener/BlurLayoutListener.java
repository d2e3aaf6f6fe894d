/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.renvizo.earlyEducation.tool.ctmView.listener;

public interface BlurLayoutListener {
}
