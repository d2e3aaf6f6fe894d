/*
 * Empty class in the form helper package that declares no members.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.helper;

public class FamilyInfoFormHelper {
}
