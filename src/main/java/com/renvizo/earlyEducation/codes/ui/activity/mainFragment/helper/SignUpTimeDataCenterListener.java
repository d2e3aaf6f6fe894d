/*
 * Empty marker interface; SignUpTimeDataCenter implements it, but it declares nothing.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

public interface SignUpTimeDataCenterListener {
}
