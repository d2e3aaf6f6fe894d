/*
 * Lets the signed-in user replace their mobile number, using the shared login layout. The screen
 * has a new-number row, a verification-code row whose right-hand text requests a code, and a done
 * button. Requesting a code validates the number, calls LoginProtocol.sendVcode through the task
 * pool, and on success starts a 60-tick countdown that disables the code row. The done button
 * checks the number again, requires a code, and calls LoginProtocol.rebindMobile; success stores
 * the new number locally and closes the screen. The countdown timer is cancelled on restart and on
 * destroy.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.login.helper.InputItemHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.Timer;
import java.util.TimerTask;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.StringUtil;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ModifyMobileAct extends BaseDataBindingActivity<ActLoginMainBinding> {

    private InputItemHelper mobileInput;
    private InputItemHelper codeInput;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * This is the right-hand click action of the code row, and it sends nothing when the number
     * fails validation.
     */
    View.OnClickListener codeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isMobileValid()){
                sendCode();
            }
        }
    };

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterTextRes(R.string.kt_security_modify_mobile)
                .setBackButtonIcon(R.drawable.kt_icon_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

       // The current number is shown masked through StringUtil.replaceAt. The account must be non-null
       // here.
       Account account = AccountDao.getCurrentAccount();
        binding.tvLabel1.setVisibility(View.VISIBLE);
        binding.tvLabel2.setVisibility(View.VISIBLE);
        binding.tvLabel2.setText(Html.fromHtml(getString(R.string.kt_hint_tips_9, StringUtil.replaceAt(account.mobile,3,"****"))));

        mobileInput = new InputItemHelper(binding.loginItem1)
                .setItemType(InputItemHelper.E_ItemType.eMobile)
                .setIconRes(R.drawable.kt_icon_account)
                .setHintRes(R.string.kt_hint_tips_1)
                .bind();

        codeInput = new InputItemHelper(binding.loginItem2)
                .setItemType(InputItemHelper.E_ItemType.eVCode)
                .setIconRes(R.drawable.kt_icon_code)
                .setHintRes(R.string.kt_hint_tips_6)
                .setRightTextRes(R.string.kt_tips_5)
                .setRightClickListener(codeClickListener)
                .bind();

        binding.tvBtn.setText(R.string.common_done);
        binding.tvBtn.setBackgroundDrawable(ViewUtils.createRoundDrawable(this, R.color.primary, ViewUtils.dipToPx(this, 30)));
        binding.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCodeValid()) {
                    bindMobile();
                }
            }

        });
        // The third input row and the forgot-password link of the login layout are not used on
        // this screen.
        binding.loginItem3.getRoot().setVisibility(View.GONE);
        binding.tvForgetPassword.setVisibility(View.GONE);


    }

    /**
     * Because && short-circuits, the phone-format check and its message run only when the field is
     * non-empty.
     */
    private boolean isMobileValid() {
        return CheckUtils.checkNotEmpty(binding.loginItem1.etInput, R.string.security_bind_editor_hint_mobile)
                && CheckUtils.checkPhone(binding.loginItem1.etInput, R.string.security_bind_mobile_invalid_number);
    }

    private boolean isCodeValid() {
        // The done button therefore checks the number again as well as requiring a non-empty code;
        // the code's format is not checked here.
        return isMobileValid() && CheckUtils.checkNotEmpty(binding.loginItem2.etInput, R.string.security_bind_input_code);
    }

    protected void sendCode() {
        TaskPoolManager.execute(LoginProtocol.sendVcode(mobileInput.getText()), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object payload) {
                // The countdown starts only after the request succeeded, so a failed send leaves
                // the code row enabled.
                ModifyMobileAct.this.startCountdown();
            }

            @Override
            public boolean onFailed(int ret, HztException e) {
                return false;
            }
        },true);
    }

    private void startCountdown() {

        // Disabling the code row prevents another request while the countdown runs.
        codeInput.setEnabled(false);
        // Any earlier timer is cancelled first, so two countdowns never update the same text.
        stopCountdown();
        timer = new Timer();
        timerTask = new TimerTask() {
            // Decremented on the timer thread; each UI-thread runnable reads its own copy.
            int remaining = 60;
            @Override
            public void run() {
                // The pre-decrement makes the first run, at delay 0, show 59; the sixtieth run,
                // about 59 seconds later, yields 0 and restores the button.
                final int left = --remaining;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(left <= 0 ) {
                            codeInput.setEnabled(true);
                            codeInput.setRightText(getString(R.string.security_bind_button_get_code));
                            // Cancelling here ends the schedule; the timer is discarded, and the
                            // next request builds a new one.
                            stopCountdown();
                        }else {
                            codeInput.setRightText(getString(R.string.security_bind_button_get_code_again_format,left));
                        }
                    }
                });


            }
        };
        // The task runs at once and then every 1000 ms on the Timer's own thread, which is why the
        // UI changes go through runOnUiThread.
        timer.schedule(timerTask,0,1000);
    }

    private void stopCountdown() {
        // The null check makes the call harmless when no countdown is active. A cancelled Timer
        // cannot be scheduled again, so the field is cleared and startCountdown creates a fresh
        // one.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected void bindMobile() {

        TaskPoolManager.execute(LoginProtocol.rebindMobile(mobileInput.getText(), codeInput.getText()), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object payload) {
                // The new number is written to the profile and to the stored current account
                // before the toast and finish, so later reads of the account see it.
                ProfileDao.setProfileWord(mobileInput.getText());
                Account account = AccountDao.getCurrentAccount();
                account.mobile = mobileInput.getText();
                AccountDao.saveAccount(account);
                KTToast.showResource(ModifyMobileAct.this,R.string.security_bind_done);
                ModifyMobileAct.this.finish();

            }

            @Override
            public boolean onFailed(int ret, HztException e) {
                return false;
            }
        },true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer thread from posting updates to a destroyed activity.
        stopCountdown();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_main;
    }
}
