/*
 * Callback for guardian actions, with or without an extra method string.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils;

// 监护人操作回调
public interface IGuardianOpListener {
	
	void onGuardianAction(int action, String guardianID);
	
	void onGuardianActionDetail(int action, String guardianID, String method);
	
}
