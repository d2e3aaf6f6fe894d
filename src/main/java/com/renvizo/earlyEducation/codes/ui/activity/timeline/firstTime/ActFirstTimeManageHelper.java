/*
 * Routes to ActFirstTimeManage by supplying its router URL as the base for navigation.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime;

import kt.router.api.RouterActivityHelper;

public class ActFirstTimeManageHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeManage";
    }

}
