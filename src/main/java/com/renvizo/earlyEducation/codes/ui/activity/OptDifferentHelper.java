/*
 * Routes the user after launch or sign-in and shows the home screen's login dialogs.
 * getLaunchIntent checks the stored account, token, forced-relogin flag, stored user id and
 * verification state. If any check fails, it returns a login intent, logging all accounts out for
 * every failure after the token check. navigateBySignIn picks the next screen from a sign-in
 * result. The two dialog methods share preference keys with MainActivity: showFirstTimeTips marks
 * the tips as shown for an account, and showSignInMessage shows a stored message once and then
 * clears it.
 */
package com.renvizo.earlyEducation.codes.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.ProfileProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.common.FirstTimeTipsDialog;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.dialog.AppDialog;

public class OptDifferentHelper {

    public static Intent getLaunchIntent(Context context) {

        ProfileDao.getProfile();
        Intent intent = null;        //判断账号是否存在，不存在去登陆页面


        Account account = AccountDao.getCurrentAccount();
        // A missing account or an empty token goes to login without logging out, since there is no
        // session to clear.
        if(account == null || account.token == null || account.token.length() <= 0)
        {
            intent = getLoginIntent(context);
            return intent;
        }

        // 判断是否强制重新登陆
        SpfUtil spfUtil = new SpfUtil(context, DefineBaseActivity.SHARESPF_SINGLN);
        // Defaults to true, so if the flag was never stored, the user is sent back to login.
        boolean forceSingln = spfUtil.getBoolean(BaseActivity.SHARESPF_FORCE_SINGLN, true);
        String loggedAccount = spfUtil.getString(BaseActivity.SHARESPF_SINGLN_USERID_KEY, "");
        int verifyState = spfUtil.getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 3);
        spfUtil.getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_STATUS, 1);

        // 重置强制登录标记
        spfUtil.putBoolean(BaseActivity.SHARESPF_FORCE_SINGLN, false);

        // Example: a stored user id of "" or one differing from account.userId logs all accounts
        // out and returns the login intent.
        if (forceSingln || CheckUtils.isEmpty(loggedAccount) || !loggedAccount.equals(account.userId)) {
            AccountDao.logoutAll();
            intent = getLoginIntent(context);
            return intent;
        }
        // 判断验证状态, 1 为审核通过
        if (verifyState != 1) {
            AccountDao.logoutAll();
            intent = getLoginIntent(context);
        } else {
            intent = new Intent(HztApp.context, MainActivity.class); // 跳首页
        }

        return intent;
    }

    private static Intent getLoginIntent(Context context) {
        Intent intent;
        intent = new Intent(context, LoginChoiceAct.class);
        return intent;
    }

    public static void navigateBySignIn(Activity activity, SignInBean data) {

        // isVerify 1 opens home with the first-login text. 3 goes to binding or the form,
        // depending on status. 7 opens the offline check. Any other value, or status outside 1 to
        // 3 under case 3, starts nothing.
        switch (data.isVerify) {
            case 1://审核通过
                KtRouterUtil.createMainActivityHelper().setFirstLoginText(data.firstLoginText).go(activity); // 跳首页
                break;
            case 3: // 去绑定或填写资料页面
                if (data.status == 1) {
                    KtRouterUtil.createAccountBindActHelper().go(activity);

                } else if ((data.status == 2 || data.status == 3)) {
                    // Restores saved form data before the form screen opens.
                    FamilyFormInfoUtils.restoreForms();
                    // setModify is true only for status 2.
                    KtRouterUtil.createFillBabyInfoFormHelper().setModify(data.status == 2).go(activity);
                }
                break;

            case 7: // 去离线查询页面
                KtRouterUtil.createOfflineCheckInfoHelper().go(activity);
                break;
        }
    }

    public static void openAccountRoute(Context context) {

        // Passes AccountDao.getUserToken() as the withSchoolId value.
        KtRouterUtil.createSchoolCenterDetailActHelper().withSchoolId(AccountDao.getUserToken()).go(context);
    }

    public static JSONProtocol createProfileProtocol(String photo) {

        return ProfileProtocol.setPhotoProtocol(photo);
    }

    /**
     * 首次登陆提示Dialog
     */
    public static void showFirstTimeTips(Context context, int verifyState, String firstLoginText, String currentAccountId) {
        SpfUtil SpfUtil = new SpfUtil(context, DefineBaseActivity.SHARESPF_FIRST_TIME_SHOW);
        FirstTimeTipsDialog dialog = FirstTimeTipsDialog.create(context);
        if (dialog != null) {

            // The message is the profile's school name, or "" when there is no stored profile.
            dialog.setMessage(ProfileDao.getProfile() == null ? "" : ProfileDao.getProfile().schoolName)
                    .setTip(firstLoginText)
                    .setListener(new FirstTimeTipsDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            // 再显示多条校信通信息
                            showSignInMessage(view.getContext());
                        }
                    });
            dialog.show();
        }
        // Written even if the dialog could not be created, so MainActivity will not try the tips
        // again for this account.
        SpfUtil.putBoolean(DefineBaseActivity.SHARESPF_FIRST_TIME_ISSHOW + currentAccountId, true);
    }

    private static void dismissOnConfirm(AppDialog dialog, int which) {
        switch (which) {
            // -1 is the button id given to setButton in showSignInMessage, so only that button
            // dismisses the dialog.
            case -1:
                dialog.dismiss();
                break;
        }
    }

    /**
     * 显示SignIn接口信息
     */
    public static void showSignInMessage(Context context) {
        // 后续处理登陆后接口返回的有多条信息提示
        SpfUtil SpfUtil = new SpfUtil(HztApp.context, DefineBaseActivity.SHARESPF_SINGLN);
        // The dialog appears only when a non-empty message is stored.
        String message = SpfUtil.getString(DefineBaseActivity.SHARESPF_SIGN_IN_FIRST_CLASS_MESSAGE, "");
        if (!CheckUtils.isEmpty(message)) {
            AppDialog dialog = AppDialogHelper.createDialog(context);

            dialog.setTitle(R.string.app_tip);

            dialog.setMessage(message);

            dialog.setButton(-1, R.string.common_sure);

            dialog.setDialogClickListener(which ->
                    dismissOnConfirm(dialog, which));
            dialog.show();
            // Cleared after showing, so each stored message is shown once.
            SpfUtil.saveString(DefineBaseActivity.SHARESPF_SIGN_IN_FIRST_CLASS_MESSAGE, "");
        }
    }
}
