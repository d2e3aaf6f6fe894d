/*
 * Default refusal handling for PermissionUtil callbacks; subclasses supply onGranted and may hook
 * the dialog buttons.
 */
package com.renvizo.earlyEducation.tool.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.renvizo.earlyEducation.R;

import java.util.List;

import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

/**
 * Answer to a PermissionUtil request. By default a refusal shows a toast; a refusal for good
 * offers the app's settings page in a dialog, whose buttons reach onDialogButtonClick.
 */
public abstract class RequestPermissionSimple {

    public abstract void onGranted();

    public void onDenied(final Activity context, List<String> deniedPermission, List<String> neverAsk) {
        // A missing or finishing activity gets no toast and no dialog.
        if (context == null || context.isFinishing()) {
            return;
        }
        // When nothing was refused for good, only the toast appears and onDialogButtonClick is
        // never called.
        if (neverAsk == null || neverAsk.isEmpty()) {
            KTToast.showResource(context, R.string.permission_failed);
            return;
        }
        AppDialog.create(context)
                .setTitle((Object) context.getString(R.string.app_tip))
                .setMessage(R.string.permission_failed)
                .setButton(DialogInterface.BUTTON_POSITIVE, R.string.app_ok)
                .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel)
                .setDialogClickListener(which -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The OK button opens this app's details page in system settings, built
                        // from its package name.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)));
                    }
                    // Runs for every button, and for OK it runs after the settings page was
                    // started.
                    onDialogButtonClick(which);
                })
                .show();
    }

    public void onDialogButtonClick(int which) {
    }
}
