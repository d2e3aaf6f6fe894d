package com.renvizo.earlyEducation.codes.ui.activity.schoolCenter;

import kt.router.api.RouterActivityHelper;

/**
 * Router helper for CenterListAct; getBaseUrl returns the route address that names that activity.
 */
public class CenterListActHelper extends RouterActivityHelper {
	@Override
	protected String getBaseUrl() { return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.CenterListAct"; }
}
