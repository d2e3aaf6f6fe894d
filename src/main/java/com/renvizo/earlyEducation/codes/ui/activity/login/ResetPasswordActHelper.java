/*
 * Builds the route to ResetPasswordAct. Each setter stores a value under the same key as the
 * matching RouterField in the activity and returns this for chaining. getBaseUrl names the target.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import kt.router.api.RouterActivityHelper;

public class ResetPasswordActHelper extends RouterActivityHelper {

	public ResetPasswordActHelper setIsSetting(boolean value) {
		putBoolean("isSetting", value);
		return this;
	}

	public ResetPasswordActHelper setPhone(String value) {
		putString("phone", value);
		return this;
	}

	public ResetPasswordActHelper setCode(String value) {
		putString("code", value);
		return this;
	}

	public ResetPasswordActHelper setIsWeak(boolean value) {
		putBoolean("isWeak", value);
		return this;
	}

	public ResetPasswordActHelper setOldPwd(String value) {
		putString("oldPwd", value);
		return this;
	}

	@Override
	protected String getBaseUrl() {
		// The scheme-style route ends with the activity's full class name.
		return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.ResetPasswordAct";
	}
}
