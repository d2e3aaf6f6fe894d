/*
 * Router helper that opens the message center screen. getBaseUrl returns the routing address of
 * ActMessageCenter.
 */
package com.renvizo.earlyEducation.codes.ui.activity.message;

import kt.router.api.RouterActivityHelper;

/**
 * 消息中心bridge
 */
public class ActMessageCenterHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenter";
    }

}
