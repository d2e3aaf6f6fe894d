/*
 * Handles a dialog choice by saving the chosen debug host and name through HybridUtil. When
 * replaceUrl is set, it swaps the host at index for the chosen host in the activity's url and
 * reloads. The package-level fields must be filled before the dialog is shown.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.content.DialogInterface;

import com.renvizo.earlyEducation.tool.ToolManager;
import com.renvizo.earlyEducation.tool.util.HybridUtil;

import java.util.List;

import kt.api.ui.toast.KTToast;

class ServerAddressDialogListener implements DialogInterface.OnClickListener {
    List names;
    List hosts;
    int index;
    boolean replaceUrl;
    BaseHybridWebActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String msg;
        if (which < names.size()) {
            HybridUtil.saveDebugHost(activity, (String) hosts.get(which), (String) names.get(which));
            if (replaceUrl) {
                // Plain text replacement, so every occurrence of the old host string in url
                // changes.
                activity.url = activity.url.replace((CharSequence) hosts.get(index), (CharSequence) hosts.get(which));
                activity.reload();
                dialog.dismiss();
                return;
            }
            msg = "服务器地址不匹配!";
        } else {
            msg = "服务器地址长度与名称长度不匹配!";
        }
        KTToast.makeToast(ToolManager.context).setMessage(msg).show();
        dialog.dismiss();
    }
}
