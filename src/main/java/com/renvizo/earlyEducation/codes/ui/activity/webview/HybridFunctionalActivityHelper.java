/*
 * Router helper whose base URL targets HybridFunctionalActivity through the app's rd.aty.ktapp
 * scheme.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import kt.router.api.RouterActivityHelper;

public class HybridFunctionalActivityHelper extends RouterActivityHelper {


    @Override protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.HybridFunctionalActivity";
    }

}
