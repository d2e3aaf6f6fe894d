/*
 * Runs one form in two modes, chosen by the routed isRegister flag: sign-in with account and
 * password, or registration with phone, SMS code and password. onCreate builds the toolbar, reads
 * the remembered account and its stored password, and binds three InputItemHelper rows.
 * submitLogin validates the rows, then either registers and signs in, or signs in directly.
 * Requests go through LoginProtocol in TaskPoolManager; success leads to navigation, failures to
 * dialogs or onException. A Timer drives the countdown before a new code can be requested, and
 * onDestroy cancels it.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.OptDifferentHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.helper.InputItemHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.config.clientstat.ClientStat;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallbackImpl;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;
import com.renvizo.earlyEducation.tool.util.MiscUtils;

import java.util.Timer;
import java.util.TimerTask;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class LoginMainAct extends BaseDataBindingActivity<ActLoginMainBinding> {

    /**
     * 页面功能：true=注册，false=登录
     */
    @RouterField(value = "isRegister")
    protected boolean isRegister = false;

    /**
     * Account name that last received sub-error 1002; failedAttempts counts 1002 errors for that
     * name only.
     */
    private String lastFailedAccount = "";
    private int failedAttempts = 0;

    private InputItemHelper accountInput;
    private InputItemHelper verifyCodeInput;
    private InputItemHelper passwordInput;

    private boolean loading = false;

    public SpfUtil spfUtil;
    /**
     * Created by startCountdown and released by stopCountdown; at most one timer runs, because
     * each start cancels the previous one.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_main;
    }

    @Override
    protected void initView() {
        // 设置标题栏
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar).setBackButtonIcon(R.drawable.kt_icon_back);
        // The title follows the mode, so isRegister must already hold its routed value here.
        toolbarHelper.setCenterTextRes(isRegister ? R.string.kt_title_register : R.string.kt_title_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is called here, and it reads isRegister to choose the toolbar title.
        initView();
        // Must exist before setupInputs, which reads the remembered account and password from it.
        spfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);
        setupInputs();
    }

    private void setupInputs() {

        setupViews();

        // The saved account name is itself the key for its encrypted password; login mode prefills
        // both, register mode starts both rows empty.
        String account = spfUtil.getString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, "");
        String password = spfUtil.getString(account, "");
        accountInput = new InputItemHelper(binding.loginItem1)
                .setItemType(isRegister ? InputItemHelper.E_ItemType.eMobile : InputItemHelper.E_ItemType.eAccount)
                .setIconRes(R.drawable.kt_icon_account)
                .setHintRes(isRegister ? R.string.kt_hint_tips_1
                        : R.string.kt_hint_tips_4).setText(isRegister ? "" : account).bind();

        verifyCodeInput = new InputItemHelper(binding.loginItem2)
                .setItemType(InputItemHelper.E_ItemType.eVCode)
                .setIconRes(R.drawable.kt_icon_code).setHintRes(R.string.kt_hint_tips_6)
                .setRightTextRes(R.string.kt_tips_5)
                .setRightClickListener(sendCodeListener).bind();
        // The SMS code row exists only in register mode; GONE removes its space in login mode.
        verifyCodeInput.setRootVisibility(isRegister ? View.VISIBLE : View.GONE);

        // Limited to 16 characters; in login mode the stored password is decrypted and prefilled.
        passwordInput = new InputItemHelper(binding.loginItem3)
                .setItemType(InputItemHelper.E_ItemType.ePassword).setMaxLength(16)
                .setText(!isRegister ? EncryptionUtil.decrypt(password) : "")
                .setIconRes(R.drawable.kt_icon_password)
                .setHintRes(isRegister ? R.string.kt_hint_tips_3 : R.string.kt_hint_tips_5)
                .bind();
        binding.tvPwdTip.setVisibility(isRegister ? View.VISIBLE : View.GONE);
        //初始化注册及登录按钮文字和背景
        binding.tvBtn.setText(isRegister ? R.string.kt_btn_register : R.string.kt_btn_login);
        // The activated state draws the primary colour and any other state the border colour;
        // setLoginEnabled sets enabled and activated together, so the colour follows clickability.
        StateListDrawable sldFrame = new ViewUtils.StateListDrawableBuilder()
                .addState(R.color.primary, R.color.primary, android.R.attr.state_activated)
                .addState(R.color.border, R.color.border)
                .setCornerRadius(ViewUtils.dipToPx(this, 30)).build(this);

        binding.tvBtn.setBackgroundDrawable(sldFrame);

        setLoginEnabled(true);

        binding.tvBtn.setOnClickListener(loginListener);

        // A hardware key fires this with a down event and then an up event. The down is consumed
        // without submitting, so one press submits once. IME actions with a null event submit at
        // once.
        passwordInput.binding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                submitLogin();
                return true;
            }
        });
    }

    protected void setupViews() {
        // Hides the debug entry, check mark and label in both modes; forgot-password is offered
        // only in login mode.
        binding.debugSetting.setVisibility(View.GONE);

        binding.tvForgetPassword.setVisibility(isRegister ? View.GONE : View.VISIBLE);
        binding.tvForgetPassword.setOnClickListener(LoginMainAct::onForgetPasswordClick);

        binding.ivCheck.setVisibility(View.GONE);
        binding.tvLabelBaomi.setVisibility(View.GONE);
    }

    private static void onForgetPasswordClick(View view) {
        KtRouterUtil.createForgetPasswordActHelper().setSetting(false).go(view.getContext());
    }

    protected void setLoginEnabled(boolean enabled) {
        binding.tvBtn.setEnabled(enabled);
        binding.tvBtn.setActivated(enabled);
    }

    View.OnClickListener sendCodeListener = this::onSendCodeClick;

    private void onSendCodeClick(View view) {
        // The phone is checked on the raw EditText first, so no code request is sent for an empty
        // or invalid number.
        if (validateMobileInput()) {
            requestVerifyCode();
        }
    }

    View.OnClickListener loginListener = this::onLoginClick;

    private void onLoginClick(View view) {
        submitLogin();
    }

    /**
     * In login mode needUpdatePassword is true when the password fails the register rules of
     * MiscUtils.validatePassword (any result but -1). A password that signs in but fails those
     * rules then leads to the reset page.
     */
    protected void submitLogin() {
        if (validateInputs(isRegister)) {
            if (isRegister) {
                submitRegister();
            } else {
                signInAccount(MiscUtils.validatePassword(passwordInput.getText()) != -1);
            }
        }
    }

    private boolean validateMobileInput() {
        return CheckUtils.checkNotEmpty(binding.loginItem1.etInput, R.string.security_bind_editor_hint_mobile) && CheckUtils.checkPhone(binding.loginItem1.etInput, R.string.security_bind_mobile_invalid_number);
    }

    /**
     * validatePhone receives isRegister, so it switches on the code check and the stricter
     * password rule. error holds a string resource id, stays -1 while every check passes, and
     * later checks run only while it is -1.
     */
    private boolean validateInputs(boolean validatePhone) {

        int error = -1;
        if (CheckUtils.isEmpty(accountInput.getText())) {
            error = validatePhone ? R.string.signin_alert_no_phone : R.string.signin_alert_no_account;

        } else {
            String phone = accountInput.getText();
            //是否是邮箱
            boolean is_email = phone.matches("^([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)*@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$");
            //1.检查是否为QQ
            boolean isQQ = phone.matches("^[09]\\d{5,11}$");
            //2.检查是否是手机号
            boolean isPhone2 = phone.matches("^1\\d{10}$");
            // The name passes if any pattern matches: 13812345678 matches ^1\d{10}$ (1 plus ten
            // digits), and 0123456 matches the second pattern (0 or 9, then 5 to 11 digits).
            if (!is_email && !isQQ && !isPhone2) {
                error = R.string.signin_alert_invalid_login_name;
            }
        }

        if (validatePhone && error == -1) {
            if (CheckUtils.isEmpty(verifyCodeInput.getText())) {
                error = R.string.signin_alert_no_verify_code;
            } else if (verifyCodeInput.getText().length() < 6) {
                error = R.string.signin_alert_invalid_verify_code;
            }
        }

        if (error == -1) {
            if (CheckUtils.isEmpty(passwordInput.getText())) {
                error = R.string.signin_alert_no_pwd;
            } else {
                String pwd = passwordInput.getText();
                // Register mode uses MiscUtils.validatePassword, whose return becomes the error
                // directly (-1 means acceptable); login mode only requires six characters.
                if (validatePhone) {
                    error = MiscUtils.validatePassword(pwd);
                } else {
                    if (pwd.length() < 6) {
                        error = R.string.signin_alert_invalid_pwd;
                    }
                }
            }
        }

        if (error == -1) {
            return true;
        }

        // Only the first error found is shown, as a centred toast.
        KTToast.showTitled(LoginMainAct.this, getString(error), KTToast.randomMixedEmoji(), 0, Gravity.CENTER);
        return false;
    }

    protected void submitRegister() {
        // On success it signs in with needUpdatePassword false, since the password already passed
        // the register rules during validation.
        TaskPoolManager.execute(LoginProtocol.registerAccount(accountInput.getText(), passwordInput.getText(), verifyCodeInput.getText()), this, this, new TaskPoolCallback() {

            @Override
            public void onSucceed(Object result) {
                signInAccount(false);
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {
                return false;
            }
        }, true);
    }

    protected void signInAccount(boolean needUpdatePassword) {
        // ClientStat builds a JSON payload for the account that is sent with the credentials; the
        // password is captured now, so the reset page receives exactly what was submitted.
        String content = ClientStat.toJson(this, accountInput.getText());
        String password = this.passwordInput.getText();
        TaskPoolManager.execute(LoginProtocol.signIn(accountInput.getText(), password, content), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                onSignedIn((SignInBean) result);
            }

            public void onSignedIn(SignInBean result) {
                // The result can arrive after the activity is gone, so the callback stops before
                // touching the UI.
                if (HHActivityDestroyMg.isActivityDestroyed(LoginMainAct.this)) return;

                // A weak password returns before the flag changes, push start and handleSignIn
                // below, and passes the old password to the reset page.
                if (needUpdatePassword) {
                    KtRouterUtil.createResetPasswordActHelper().setIsWeak(true).setOldPwd(password).go(LoginMainAct.this);
                    return;
                }

                TaskPoolCallbackImpl.isShowResign = false;//有登陆成功之后 再次弹出重复登陆弹窗的权限
                HztNetworkException.broadcastEnabled = true;
                // Push registration starts only after a sign-in that did not need a password
                // reset.
                PushConfigUtil.startPush(true, selfActy);

                LoginMainAct.this.handleSignIn(result);
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {
                if (HHActivityDestroyMg.isActivityDestroyed(LoginMainAct.this)) return true;

                // After the destroyed check every branch returns true: 50000 only clears the
                // cached account, 20020 shows the in-use dialog if this screen is showing, and any
                // other code goes to onException with btn -1.
                if (errorCode == 50000) {

                    AccountDao.clearCache();

                } else if (errorCode == 20020) {
                    //别处登录，强制登录

                    if (LoginMainAct.this.isShowing()) showAccountInUseDialog();

                } else {
                    LoginMainAct.this.onException(errorCode, e, -1);
                }
                return true;
            }
        }, true);

    }


    /**
     * A null result leaves the user on this screen; otherwise OptDifferentHelper picks the next
     * screen from the result and this activity finishes.
     */
    protected void handleSignIn(SignInBean result) {
        if (result != null) {
            OptDifferentHelper.navigateBySignIn(this, result);
            finish();
        }
    }


    @Override
    public void onException(int errorCode, HztException e, int btn) {
        // Without an exception there is no sub-code to inspect, so nothing is shown and the base
        // handler is not called.
        if (e == null) return;

        String name = !CheckUtils.isEmpty(accountInput.getText()) ? accountInput.getText() : "";

        int subErrcode = e.getSubErrorCode();
        String errMsg = null;
        switch (subErrcode) {
            case 1004:
            case 1003:
                errMsg = getString(R.string.signin_authorization_failed_not_bind_format, getString(R.string.str_mobile), name);
                break;

            case 1005:
                errMsg = getString(R.string.signin_alert_account_delete_format, name);
                break;

            case 1001:
                errMsg = getString(R.string.signin_alert_account_not_exist_format, name);
                break;

            case 1002:
                /**当服务器返回密码错误时页面只提示密码错误,可以无限制次数尝试。*/
                if (lastFailedAccount == null || !name.equals(lastFailedAccount)) {
                    // The count restarts at zero whenever a different account name fails, so
                    // attempts are tracked per name.
                    lastFailedAccount = name;
                    failedAttempts = 0;
                }
                failedAttempts++;
                if (failedAttempts < Integer.MAX_VALUE) {
                    errMsg = getString(R.string.signin_authorization_failed_format, name);
                } else {
                    errMsg = getString(R.string.signin_alert_forget_password_message);
                }

                break;

            case 1006:
                errMsg = getString(R.string.signin_alert_wrong_client);
                break;
        }

        //不支持时弹窗提示
        if (subErrcode == 1007) {
            // Sub-code 1007 shows its own dialog and returns, so the base handler never sees it;
            // OK (-1) opens the main activity with FLAG_ACTIVITY_CLEAR_TOP.
            String message = getString(R.string.signin_alert_not_support);
            AppDialog.OnClickListener onClickListener = new AppDialog.OnClickListener() {
                @Override
                public void onDialogClick(int dialogResult) {
                    if (dialogResult == -1) {
                        KtRouterUtil.createMainActivityHelper().addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(LoginMainAct.this);
                    }
                }
            };
            AppDialog.create(LoginMainAct.this).setTitle((Object) getString(R.string.title_hint)).setMessage(message).setButton(-1, R.string.app_ok).setDialogClickListener(onClickListener).show();
            return;
        }
        // Every other sub-code, including those matched in the switch, reaches the base handler
        // with the original arguments.
        super.onException(errorCode, e, btn);
    }

    protected void showAccountInUseDialog() {
        // The message names the stored profile, so ProfileDao must hold a profile when error 20020
        // arrives.
        Profile profile = ProfileDao.getProfile();
        String message = getString(R.string.signin_account_already_signed_in, profile.getName());
        AppDialog.create(LoginMainAct.this).setTitle((Object) R.string.title_hint).setMessage(message).setButton(-1, R.string.app_ok, new AppDialog.OnClickListener() {
            @Override
            public void onDialogClick(int dialogResult) {
                if (dialogResult == -1) {
                    HztNetworkException.broadcastEnabled = true;
                    KtRouterUtil.createMainActivityHelper().go(LoginMainAct.this);
                }
            }
        }).show();
    }

    private void requestVerifyCode() {
        // The countdown starts only on success, so the request button stays usable after a failed
        // send.
        TaskPoolManager.execute(LoginProtocol.sendRegisterCode(accountInput.getText()), this, this, new TaskPoolCallback() {

            @Override
            public void onSucceed(Object result) {
                startCountdown();
            }

            @Override
            public boolean onFailed(int errorCode, HztException e) {
                return false;
            }
        });
    }

    /**
     * Disables the code row, replaces any running timer, then ticks every 1000 ms with no initial
     * delay. Timer ticks run off the main thread, so each one posts to the UI thread. With i at
     * 60, the first tick shows 59. The sixtieth tick, about 59 seconds in, reaches 0, restores the
     * button text and stops the timer.
     */
    private void startCountdown() {
        verifyCodeInput.setEnabled(false);
        stopCountdown();
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            int i = 60;

            @Override
            public void run() {
                i = i - 1;
                // Copied into a final local so the posted Runnable shows this tick's value even if
                // the next tick changes i first.
                final int left = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (left <= 0) {
                            verifyCodeInput.setEnabled(true);
                            verifyCodeInput.setRightText(getString(R.string.security_bind_button_get_code));
                            stopCountdown();
                        } else {
                            verifyCodeInput.setRightText(getString(R.string.security_bind_button_get_code_again_format, left));
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void stopCountdown() {
        // cancel drops every pending tick; nulling lets a later start or stop see that no timer
        // runs.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so none posts a UI update to a destroyed activity.
        stopCountdown();
        super.onDestroy();
    }
}
