/*
 * Collects a mobile number and an SMS verification code on the login layout, then opens the
 * reset-password screen. The code button checks the number and requests a code. On success it
 * starts a countdown that disables the row for about a minute, and the row's text shows the
 * seconds left. The next button checks both fields and sends them through resetPassword with no
 * password; on success it routes to the reset screen with the phone, the code and the isSetting
 * flag. isSetting also picks the toolbar title, and the countdown timer is stopped when the screen
 * is destroyed.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.login.helper.InputItemHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.Timer;
import java.util.TimerTask;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

/**
 * 类描述: 忘记密码.
 */
@RouterClass
public class ForgetPasswordAct extends BaseDataBindingActivity<ActLoginMainBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.act_login_main;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper
                .create(this, binding.toolbar)
                .setCenterTextRes(isSetting?R.string.kt_security_modify_password:R.string.kt_title_find_password)
                .setBackButtonIcon(R.drawable.kt_icon_back);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupViews();

    }

    protected void setupViews(){
        binding.loginItem3.getRoot().setVisibility(View.GONE);
        binding.tvForgetPassword.setVisibility(View.GONE);
        mobileInput = new InputItemHelper(binding.loginItem1)
                .setItemType(InputItemHelper.E_ItemType.eMobile)
                .setIconRes(R.drawable.kt_icon_account)
                .setHintRes(R.string.kt_hint_tips_1)
                .bind();
        vCodeInput = new InputItemHelper(binding.loginItem2)
                .setItemType(InputItemHelper.E_ItemType.eVCode)
                .setIconRes(R.drawable.kt_icon_code)
                .setHintRes(R.string.kt_hint_tips_6)
                .setRightTextRes(R.string.kt_tips_5)
                .setRightClickListener(vCodeClickListener)
                .bind();

        binding.tvBtn.setText(R.string.common_next);
        binding.tvBtn.setBackgroundDrawable(ViewUtils.createRoundDrawable(this, R.color.primary,
                ViewUtils.dipToPx(this, 30f)));
        binding.tvBtn.setOnClickListener(nextClickListener);
    }

    private void requestVCode() {
        TaskPoolManager.execute(LoginProtocol.sendMobileCode(mobileInput.getText()), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object o) {
                // The countdown starts only after the send request succeeds; a failure leaves the
                // row enabled.
                startCountdown();
            }

            @Override
            public boolean onFailed(int status, HztException error) {
                return false;
            }
        });
    }

    private void verifyAndNext(String mobile, String vCode) {
        // A null password sends only the mobile number and code; on success the same pair is
        // passed on to the reset screen.
        TaskPoolManager.execute(LoginProtocol.resetPassword(mobile, null, vCode), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object o) {
                KtRouterUtil
                        .createResetPasswordActHelper()
                        .setIsSetting(isSetting)
                        .setPhone(mobile)
                        .setCode(vCode)
                        .go(ForgetPasswordAct.this);
            }

            @Override
            public boolean onFailed(int status, HztException error) {
                return false;
            }
        }, true);
    }

    // 输入号码和验证码
    InputItemHelper mobileInput;
    InputItemHelper vCodeInput;


    View.OnClickListener vCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isMobileValid()){
                requestVCode();
            }
        }
    };

    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isInputValid()) {
                return;
            }
            verifyAndNext(mobileInput.getText(), vCodeInput.getText());
        }
    };

    private boolean isMobileValid() {
        // Emptiness is checked first and the phone format second, so only one alert shows; each
        // check has its own alert string.
        return CheckUtils.checkNotEmpty(binding.loginItem1.etInput, R.string.security_bind_editor_hint_mobile)
                && CheckUtils.checkPhone(binding.loginItem1.etInput, R.string.security_bind_mobile_invalid_number);

    }

    private boolean isInputValid() {
        // The mobile checks come first, so the code field is checked only once the number is
        // valid.
        return isMobileValid()
                && CheckUtils.checkNotEmpty(binding.loginItem2.etInput, R.string.security_bind_input_code);
    }

    private void startCountdown() {
        // The row is disabled here and enabled again only when the count reaches 0.
        vCodeInput.setEnabled(false);
        // Cancels any earlier timer so that two countdowns never run at once.
        stopCountdown();
        timer = new Timer();
        timerTask = new TimerTask() {
            int seconds = 60;

            @Override
            public void run() {
                // The first run is immediate and counts 60 down to 59, so the row shows 59 right
                // away. It re-enables about 59 seconds later, at 0. The count changes on the timer
                // thread and a copy of it is passed to the UI thread.
                final int left = --seconds;
                // Cancelling the task at 0 stops further runs; the UI runnable then also cancels
                // the timer itself.
                if (left == 0) cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (left==0){
                            vCodeInput.setEnabled(true);
                            vCodeInput.setRightText(getString(R.string.security_bind_button_get_code));
                            stopCountdown();
                        }else{
                            // For example, with 42 left the row shows the again-format text filled
                            // with 42.
                            vCodeInput.setRightText(getString(R.string.security_bind_button_get_code_again_format, left));
                        }
                    }
                });
            }
        };
        // No initial delay, then one run every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopCountdown() {
        // Does nothing when no countdown is running; nulling the field lets later calls see that.
        if (timer==null)return;
        timer.cancel();
        timer = null;
    }

    private Timer timer;
    private TimerTask timerTask;


    @Override
    protected void onDestroy() {
        // Stops the timer so its thread posts no UI updates after the screen is gone.
        stopCountdown();
        super.onDestroy();
    }

    /**
     * Filled from the route's isSetting value, which ForgetPasswordActHelper.setSetting writes.
     */
    @RouterField(value = "isSetting")
    private boolean isSetting;

}
