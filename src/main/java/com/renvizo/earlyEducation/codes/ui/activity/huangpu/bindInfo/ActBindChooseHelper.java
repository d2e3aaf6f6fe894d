/*
 * Supplies the route URL that opens ActBindChoose through the router's activity helper.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo;

import kt.router.api.RouterActivityHelper;

public class ActBindChooseHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActBindChoose";
    }
}
