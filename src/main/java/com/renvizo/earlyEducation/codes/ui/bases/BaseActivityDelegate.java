/*
 * Owns at most one image loading dialog for an activity. showLoading dismisses any dialog already
 * showing before creating and showing a new one. dismissLoading closes the dialog and drops the
 * reference, and does nothing when none is open.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.app.Activity;

import com.renvizo.earlyEducation.R;

import kt.api.ui.dialog.AppProgressDialog;

/**
 * 功能：
 *   1、showProgressLayer、closeProgressLayer 加载提示
 */

public class BaseActivityDelegate {
    private Activity activity;

    public BaseActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    private AppProgressDialog progressDialog;
    public void showLoading(String loadingText) {
        dismissLoading();
        progressDialog = new AppProgressDialog(activity, true, R.drawable.kt_loading_gif, AppProgressDialog.TYPE_IMAGE);
        progressDialog.show();
    }

    public void dismissLoading() {
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
