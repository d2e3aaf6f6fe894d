/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode;

public class AdInfoBean {

}
