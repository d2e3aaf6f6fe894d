/*
 * Builds AppDialog instances with a message and up to two buttons, and every overload passes its
 * arguments on to the six-argument version. The shorter overloads supply the cancel and sure
 * string resources as button labels and leave out the title.
 */
package com.renvizo.earlyEducation.tool;

import android.content.Context;

import com.renvizo.earlyEducation.R;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.dialog.AppDialog;

public class AppDialogHelper {

    public static AppDialog createDialog(Context context) {
        return AppDialog.create(context);
    }

    public static AppDialog createDialog(Context context, int stringId, AppDialog.OnClickListener onClickListener) {
        // Turns the message resource into text first, so the overloads below only ever receive a
        // String message.
        return createDialog(context, context.getResources().getString(stringId), R.string.common_cancel, R.string.common_sure, onClickListener);
    }

    public static AppDialog createDialog(Context context, String msg, AppDialog.OnClickListener onClickListener) {
        return createDialog(context, msg, R.string.common_cancel, R.string.common_sure, onClickListener);
    }

    public static AppDialog createDialog(Context context, String msg, int negetiveId, int positiveId, AppDialog.OnClickListener onClickListener) {
        return createDialog(context, msg, null, negetiveId, positiveId, onClickListener);
    }

    public static AppDialog createDialog(Context context, String msg, String title, int negetiveId, int positiveId, AppDialog.OnClickListener onClickListener) {
        AppDialog appDialog = createDialog(context).setMessage(msg);
        // A button id of 0 or less drops that button; for example, 0 for negetiveId gives a dialog
        // with only the positive button.
        if (negetiveId > 0) {
            // -2: negative button
            appDialog.setButton(-2, Integer.valueOf(negetiveId), null);
        }
        if (positiveId > 0) {
            // -1: positive button
            appDialog.setButton(-1, Integer.valueOf(positiveId), onClickListener);
        }
        // The title is applied last and only when it is not empty; the shorter overloads pass null
        // here.
        if (!CheckUtils.isEmpty(title)) {
            appDialog.setTitle(title);
        }
        return appDialog;
    }

}
