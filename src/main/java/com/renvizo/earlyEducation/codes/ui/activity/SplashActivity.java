/*
 * Shows the splash screen and, after the privacy dialog is confirmed, either enters the next
 * screen directly or first signs in again with stored credentials. A successful path goes through
 * startNextActivity, which lets OptDifferentHelper.getLaunchIntent choose between login and home.
 * A failed sign-in clears accounts and opens the login choice screen instead. splashStartTime, set
 * in initApp, decides whether entry is delayed.
 */
package com.renvizo.earlyEducation.codes.ui.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.PrivacyDialogHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.config.clientstat.ClientStat;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallbackImpl;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.exception.HztException;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.sharedpreferences.SpfUtil;

public class SplashActivity extends BaseActivity {
    public SpfUtil spfUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //此参数标识，无需验证token有效性
        mNotCheckTokenInvalid = true;
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_activity);

        // If the base class reports that view setup failed, nothing further runs: no privacy
        // dialog and no navigation.
        if(mInitViewFail)
            return;

        // initApp runs only as the privacy dialog's callback.
        PrivacyDialogHelper.showPrivacyDialog(this, this::initApp);

    }

    /**
     * 隐私弹窗确认后初始化
     */
    private void initApp () {
        // The reference time for waitAndEnter's one-second check.
        splashStartTime = System.currentTimeMillis();


        spfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);

        // 检查登录状态
        checkLoginState();

        HztApp.setForeground();
        // Push starts after the login check is launched, not after it finishes.
        PushConfigUtil.startPush(true, selfActy);
    }

    @Override
    protected void initView() {}

    private long splashStartTime;

    private void waitAndEnter(boolean withDelay) {
        long currentTime = System.currentTimeMillis();
        // Example: entry requested 400 ms after initApp is under 1000, so it happens 2000 ms
        // later. At 1500 ms it happens at once.
        if(currentTime - splashStartTime < 1000) postDelayedEnter();
        else startNextActivity();
    }

    private void postDelayedEnter() {
        HztApp.handler.postDelayed(this::enterMain, 2000);
    }

    private void enterMain(){
        startNextActivity();
    }

    private void startNextActivity() {
        // finish comes first, so back from the next screen does not return here. The launch intent
        // re-checks the stored state rather than trusting the sign-in result.
        finish();
        startActivity(OptDifferentHelper.getLaunchIntent(this));
    }

    @Override
    public void onBackPressed() {
        // 闪屏页屏蔽返回键
    }

    /**
     * 检测登录状态
     */
    private void checkLoginState() {

        //先判断有无已登录账号
        if (AccountDao.getCurrentAccount() == null) {

            // 无账号状态, 进入下一页
            waitAndEnter(false);
            return;
        }

        // 存在已登录账号, 自动登录
        autoLogin();
        relogin();
    }

    void relogin() {}

    /**
     * 自动登录
     */
    protected void autoLogin() {
        // The password is stored under the account key itself and decrypted before signing in.
        String accountKey = spfUtil.getString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, "");
        String pwd = spfUtil.getString(accountKey, "");
        String client = ClientStat.toJson(SplashActivity.this, accountKey);

        TaskPoolManager.execute(LoginProtocol.signIn(accountKey, EncryptionUtil.decrypt(pwd), client), this, this, new TaskPoolCallback() {

            @Override
            public void onSucceed(Object result) {
                onLoginSucceeded((SignInBean) result);
            }

            public void onLoginSucceeded(SignInBean data) {
                // Activity 已销毁则不再处理
                if(HHActivityDestroyMg.isActivityDestroyed(SplashActivity.this)){
                    return;
                }

                TaskPoolCallbackImpl.isShowResign = false;
                waitAndEnter(true);
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {

                if(HHActivityDestroyMg.isActivityDestroyed(SplashActivity.this)){
                    return true;
                }

                // Clears accounts before routing, so the login choice screen starts without a
                // session.
                AccountDao.logoutAll();
                // Opens the login choice screen after 500 ms. onFailed returns true on both paths.
                HztApp.handler.postDelayed(()->openNextPage(), 500);

                return true;
            }

            private void openNextPage()
            {
                KtRouterUtil.createLoginChoiceActHelper().go(SplashActivity.this);
            }
        });
    }
}
