/*
 * Gates start-up on privacy consent, which is stored as a boolean under a fixed key in its own
 * SpfUtil file. Once consent exists, it triggers HztApp's deferred initialisation.
 */
package com.renvizo.earlyEducation.codes;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.codes.ui.activity.login.StartUpTipsDialog;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.tool.ctmView.listener.CTMDialogBtnClickListener;

import kt.api.tools.utils.sharedpreferences.SpfUtil;

public class PrivacyDialogHelper {
    /**
     * Returns false when consent is already stored, after running the initialisation and the
     * callback at once. Returns true when the dialog is shown instead.
     */
    public static Boolean showPrivacyDialog(BaseActivity activity, Runnable onAccepted){
        SpfUtil spfUtil = new SpfUtil(activity,"USER_PRIVACY_SPF");
        String key = "key_privacy_dialog_2.0";
        if (spfUtil.getBoolean(key,false)){
            HztApp.afterPrivacyConfirmed();
            onAccepted.run();
            return false;
        }

        StartUpTipsDialog tipsDialog = StartUpTipsDialog.create(activity);
        
        tipsDialog.setListener(new CTMDialogBtnClickListener() {
            @Override
            public void onPositiveClick(View v) {
                // The positive button exits the app without storing consent.
                activity.ExitApp();
            }

            @Override
            public void onNegativeClick(View v) {
                // Runs the initialisation before the flag is saved and the callback runs.
                HztApp.afterPrivacyConfirmed();
                spfUtil.putBoolean(key,true);
                onAccepted.run();
            }
        }).show();

        return true;
    }
    /**
     * Must read the same file and key that showPrivacyDialog writes.
     */
    public  static  boolean isPrivacyAccepted(Context context){

        SpfUtil spfUtil = new SpfUtil(context,"USER_PRIVACY_SPF");
        String key = "key_privacy_dialog_2.0";
        if (spfUtil.getBoolean(key,false)){
            return true;
        }
        return false;
    }
}
