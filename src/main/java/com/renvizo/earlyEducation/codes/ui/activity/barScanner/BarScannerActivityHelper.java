/*
 * Route helper that opens BarScannerActivity; setContentType stores the type under the key that
 * the activity's contentType router field reads, and returns this for chaining.
 */
package com.renvizo.earlyEducation.codes.ui.activity.barScanner;

import kt.router.api.RouterActivityHelper;

public class BarScannerActivityHelper extends RouterActivityHelper {

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity";
    }

    public BarScannerActivityHelper setContentType(String type) {

        putString("contentType", type);
        return this;
    }
}
