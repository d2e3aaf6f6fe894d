/*
 * Builds the router address that opens the guardians form screen and sets its isOffLine flag,
 * which that screen reads through its matching router field.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import kt.router.api.RouterActivityHelper;

public class ActFillGuardiansInfoFormHelper extends RouterActivityHelper{
	@Override
	protected String getBaseUrl() {
		return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillGuardiansInfoForm";
	}

	public ActFillGuardiansInfoFormHelper setOffLine(boolean offLine) {
		// The key must match the RouterField name "isOffLine" on the activity.
		putBoolean("isOffLine",offLine);
		return this;
	}
}
