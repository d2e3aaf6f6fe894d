/*
 * Router helper whose base URL targets WebActivity through the app's rd.aty.ktapp route scheme.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import kt.router.api.RouterActivityHelper;

public class WebActivityHelper extends RouterActivityHelper {


    @Override protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.WebActivity";
    }

}
