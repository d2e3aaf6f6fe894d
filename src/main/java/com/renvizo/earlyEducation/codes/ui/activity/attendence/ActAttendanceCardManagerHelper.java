/*
 * Route helper that opens ActAttendanceCardManager, addressed by that class's fully qualified name
 * in the route URL.
 */
package com.renvizo.earlyEducation.codes.ui.activity.attendence;

import kt.router.api.RouterActivityHelper;

public class ActAttendanceCardManagerHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.attendence.ActAttendanceCardManager";
    }
}
