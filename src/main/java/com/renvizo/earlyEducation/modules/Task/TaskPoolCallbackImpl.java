/*
 * Default error handling between a callback's onFailed and its popup. A 401 with sub-error 1100 to
 * 1103, or with no exception, goes to CheckResignDialog. That method turns the popup into a
 * re-login dialog, and both of its close listeners open LoginChoiceAct. A 400 with sub-error 1001
 * only swaps in the exception's display message as a bottom toast. The static isShowResign flag
 * allows at most one re-login dialog across all callbacks, until that dialog is cancelled or
 * dismissed.
 */
package com.renvizo.earlyEducation.modules.Task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.constants.Constants;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.tool.exception.HztException;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.ui.Logger.ktlog;

public class TaskPoolCallbackImpl {
    /**
     * Set when a re-login dialog is armed and cleared by whichever close listener runs first.
     */
    public static boolean isShowResign = false;

    /**
     * Returns true only when CheckResignDialog consumes the error. The 400 branch returns false,
     * so its overrides are shown by __showDefaultPopWindow.
     */
    public static boolean defaultHandler(final TaskPoolCallback thsi, int errorCode, HztException exception) {
        boolean result = false;
        // Uses the same context choice as __showDefaultPopWindow. It relies on onComplete having
        // assigned taskRunable beforehand.
        Context context = thsi.mErrorDialogData.mContext == null ? thsi.taskRunable.getContext() : thsi.mErrorDialogData.mContext;
        int sub_error = exception != null ? exception.getSubErrorCode() : -1;
        if (errorCode == 401) {
            // Other 401 sub-errors fall through with false and get the normal popup.
            if (sub_error == 1100 || sub_error == 1101 || sub_error == 1102 || sub_error == 1103 || sub_error == -1) {
                result = CheckResignDialog(thsi, context, errorCode, exception);
            }
        } else if( errorCode == 400 && sub_error == 1001){
            thsi.addErrorDialogMessage(exception!= null?exception.getDisplayMessage(): HztApp.context.getString(R.string.unknow_error));
            thsi.addErrorDialogType(TaskErrorCodeManager.TaskErrorEnum.BottomToast);
        }
        return result;
    }

    /**
     * Returns true, showing nothing, when a re-login dialog is already pending or the context is
     * not a live Activity. Otherwise it arms the dialog and returns false, so the default popup
     * shows the 401 rule text as a dialog.
     */
    private static boolean CheckResignDialog(final TaskPoolCallback thsi, Context context, int error, HztException exception) {
        if (isShowResign) {
            return true;
        }
        if (context == null) {
            return true;
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        final Activity activity = (Activity) context;
        if (HHActivityDestroyMg.isActivityDestroyed(activity)) {
            return true;
        }
        // Set before the dialog is shown, so 401 errors arriving meanwhile are consumed silently
        // at the first check.
        isShowResign = true;



        thsi.addErrorDialogType(TaskErrorCodeManager.TaskErrorEnum.DIALOG);
        thsi.addErrorDialogCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Both listeners check and clear the flag, so when a cancel is followed by a
                // dismiss, LoginChoiceAct opens only once. The current account number, when there
                // is one, is passed under Constants.stringTypeName.
                if (!isShowResign) {
                    return;
                }
                Intent intent = new Intent(activity, LoginChoiceAct.class);
                Account acc = AccountDao.getCurrentAccount();
                if (acc != null) {
                    intent.putExtra(Constants.stringTypeName, acc.accountNo);
                }
                activity.startActivityForResult(intent, 1);
                ktlog.debug("sxp", "Dialog Cancel, go LoginChoiceAct");
                isShowResign = false;
            }
        });
        thsi.addErrorDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Covers closing without a cancel, such as pressing the OK button, with the same
                // one-time launch guard.
                if (!isShowResign) {
                    return;
                }
                Intent intent = new Intent(activity, LoginChoiceAct.class);
                Account acc = AccountDao.getCurrentAccount();
                if (acc != null) {
                    intent.putExtra(Constants.stringTypeName, acc.accountNo);
                }
                activity.startActivityForResult(intent, 1);
                isShowResign = false;
            }
        });
        return false;
    }
}
