/*
 * Turns the runtime permission result for LoginChoiceAct into its permissionRequested and
 * permissionsGranted flags. Storage and phone-state are the permissions that matter. Denying
 * either with never-ask goes to the base class, and denying either otherwise shows a message and
 * exits. Denying only other permissions still counts as granted. A dialog button click exits
 * unless the granted flag was set.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.Manifest;
import android.app.Activity;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;

import java.util.List;

class LoginChoicePermissionCallback extends RequestPermissionSimple {

    /**
     * Every callback dereferences this field, so it must be assigned before a permission result
     * arrives.
     */
    LoginChoiceAct loginChoiceAct;

    @Override
    public void onGranted() {
        loginChoiceAct.permissionRequested = true;
        loginChoiceAct.permissionsGranted = true;
        // Compares two equal literals, so after a grant the app-open tip is always shown.
        if ("huangpu".equals("huangpu")) {
            HztApp.showAppOpenTip(loginChoiceAct, loginChoiceAct);
        }
    }

    @Override
    public void onDenied(Activity context, List<String> deniedPermission, List<String> neverAsk) {
        loginChoiceAct.permissionRequested = true;

        if (neverAsk.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || neverAsk.contains(Manifest.permission.READ_PHONE_STATE)) {
            //拒绝且不再提示时交给父类处理
            super.onDenied(context, deniedPermission, neverAsk);

        } else if (deniedPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || deniedPermission.contains(Manifest.permission.READ_PHONE_STATE)) {
            loginChoiceAct.showMessage(R.string.permission_failed);
            loginChoiceAct.ExitApp();
        } else {
            // Only permissions other than storage and phone-state were refused, which still lets
            // the screen proceed.
            loginChoiceAct.permissionsGranted = true;
        }
    }

    @Override
    public void onDialogButtonClick(int dialogResult) {
        //权限取不到就退出
        if (!loginChoiceAct.permissionsGranted) {
            loginChoiceAct.ExitApp();
        }
    }
}
