/*
 * Acts on a tapped ad according to its numeric type. Type 4 goes through the router and falls back
 * to the unsupported dialog when the router reports a missing, null or bad URI. Type 5 opens the
 * link with a system VIEW intent. Type 2 opens it in the hybrid web page with a title and no share
 * button. Types 0, 1 and 3 do nothing, and any other type shows the unsupported dialog, whose OK
 * button may toast that no update is available.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.AdNewInfoStruct;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import kt.api.tools.upgrade.UpgradeUtil;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;
import kt.router.api.Router;
import kt.router.api.RouterCode;

public class AdsFuncSkipMod {

    /**
     * A null ad is ignored without feedback.
     */
    public static void handleAdClick(final AdNewInfoStruct info, final Activity activity) {
        if(info == null)
            return;
        switch (info.getType()) {
            case 4:
                RouterCode routerCode = Router.createDelegate(activity, info.getLink())
                        .start();
                // Any other router result counts as handled, and no dialog is shown.
                if (RouterCode.NOT_FIND_ROUTER_URL == routerCode
                        || RouterCode.URI_NULL == routerCode
                        || RouterCode.URI_ERROR == routerCode) {
                    showUnsupportedDialog(activity);
                }
                break;
            case 0:
                break;
            case 5:
                openUrl(activity, info.getLink());
                break;
            case 1:
                break;
            case 3:
                break;
            case 2:
                // A null or empty link toasts an error and returns before the web page is built.
                if(TextUtils.isEmpty(info.getLink())) {
                    KTToast.show(activity, activity.getString(R.string.link_error), 0);
                    return;
                }
                KtRouterUtil.createHybridWebActivityHelper()
                        .setUrl(info.getLink())
                        .setShowShare(false)
                        .setShowTitle(true)
                        .go(activity);
                break;
            default:
                showUnsupportedDialog(activity);
        }
    }

    public static void showUnsupportedDialog(final Activity activity) {
        AppDialog.create(activity)
                .setTitle(Integer.valueOf(R.string.dialog_title))
                .setMessage(R.string.s_gb_tip_no_banner_type)
                .setButton(Dialog.BUTTON_NEGATIVE, R.string.app_cancel, null)
                .setButton(Dialog.BUTTON_POSITIVE, R.string.app_ok, new AppDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(int which) {
                        // Cancel has a null listener, so only OK reaches this code. The toast
                        // appears only when UpgradeUtil reports no upgrade for the given argument.
                        if (which == AlertDialog.BUTTON_POSITIVE && !UpgradeUtil.isUpgradeAvailable(13)) {
                            KTToast.show(activity, activity.getString(R.string.settings_no_update,
                                    activity.getString(R.string.app_name)));
                        }
                    }
                })
                .show();
    }

    public static void openUrl(Activity activity, String url) {
        Intent mIntent = new Intent();
        mIntent.setAction("android.intent.action.VIEW");
        // Uri.parse throws on a null url and startActivity throws when nothing handles the intent.
        // Both cases land in this catch and show a toast instead of crashing.
        try {
            mIntent.setData(Uri.parse(url));
            activity.startActivity(mIntent);
        } catch (Exception e) {
            KTToast.makeToast(activity)
                    .setMessage("url is invalidate")
                    .show();
        }
    }

}
