/*
 * Shows one shared loading dialog for overlapping work by counting show and hide calls. The dialog
 * is built on the first show, then reused, and is dismissed only when the count reaches zero. For
 * example, show, show, hide leaves it visible with a count of 1, and the next hide dismisses it.
 * An extra hide clamps the count back to 0.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.content.Context;

import com.renvizo.earlyEducation.R;

import kt.api.ui.dialog.AppProgressDialog;

public class BaseActivityDelegateHelper {
    private int showCount = 0;
    private AppProgressDialog progressDialog;
    private Context context;
    private boolean cancelable = false;

    public BaseActivityDelegateHelper(Context context) {
        this.context = context;
    }

    public static BaseActivityDelegateHelper create(Context context) {
        return new BaseActivityDelegateHelper(context);
    }

    public BaseActivityDelegateHelper setCancelable(boolean yes) {
        cancelable = yes;
        return this;
    }

    public void show() {
        showCount++;
        if (showCount > 0) {
            if (progressDialog == null) {
                progressDialog = new AppProgressDialog(context, cancelable, R.drawable.kt_loading_gif, AppProgressDialog.TYPE_IMAGE);
                progressDialog.setPlaceholder(R.drawable.kt_loading_gif_0);
            }
            progressDialog.show();
        }
    }

    public void hide() {
        showCount--;
        if (showCount <= 0) {
            if (progressDialog != null) progressDialog.dismiss();
            showCount = 0;
        }
    }
}
