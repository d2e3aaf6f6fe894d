/*
 * Forwards a dialog's cancel event, such as a back press or outside touch, to an alert's
 * onCancelled callback.
 */
package com.renvizo.earlyEducation.tool.util;

import android.content.DialogInterface;

final class CancelOnCancelListener implements DialogInterface.OnCancelListener {
    MMAlert.OnAlertSelectCancle selectListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        selectListener.onCancelled();
    }
}
