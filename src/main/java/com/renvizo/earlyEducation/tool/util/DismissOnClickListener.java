/*
 * Click handler that only dismisses the held dialog, with no callback.
 */
package com.renvizo.earlyEducation.tool.util;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
