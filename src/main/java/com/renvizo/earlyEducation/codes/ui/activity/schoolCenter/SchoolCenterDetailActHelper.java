package com.renvizo.earlyEducation.codes.ui.activity.schoolCenter;

import kt.router.api.RouterActivityHelper;

/**
 * Router helper for SchoolCenterDetailAct: withSchoolId stores the school id under the key the
 * activity reads, and getBaseUrl names the target.
 */
public class SchoolCenterDetailActHelper extends RouterActivityHelper {
	public SchoolCenterDetailActHelper withSchoolId(String value) {
		// The key "schoolId" must match the @RouterField value on SchoolCenterDetailAct.schoolId,
		// or the activity receives no id.
		putString("schoolId", value);
		return this;
	}

	@Override
	protected String getBaseUrl() { return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.SchoolCenterDetailAct"; }
}
