/*
 * Pairs a key with a value; FamilyInfoFormMod's update methods store the value and pass the key on
 * to listeners.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

public class AlertItemBean {

    public String key;

    public String value;

    public AlertItemBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
