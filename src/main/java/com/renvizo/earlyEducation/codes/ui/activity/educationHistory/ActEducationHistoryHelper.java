/*
 * Router helper whose base URL names ActEducationHistory's full class, letting callers open the
 * history screen by route.
 */
package com.renvizo.earlyEducation.codes.ui.activity.educationHistory;

import kt.router.api.RouterActivityHelper;

public class ActEducationHistoryHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.educationHistory.ActEducationHistory";
    }
}
