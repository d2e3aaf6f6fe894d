package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

public class FamilyInfoId {
}
