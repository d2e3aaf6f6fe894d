/*
 * Click handler that dismisses the held dialog and then calls onCancelled; both fields must be set
 * before any click arrives.
 */
package com.renvizo.earlyEducation.tool.util;

import android.app.Dialog;
import android.view.View;

final class CancelOnClickListener implements View.OnClickListener {
    Dialog dialog;
    MMAlert.OnAlertSelectCancle cancelListener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        cancelListener.onCancelled();
    }
}
