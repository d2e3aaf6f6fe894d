/*
 * Runs the account-deregistration screen: it loads the current account, shows its mobile number,
 * requests a verification code for it and submits the typed code to cancel the account. A
 * successful code request starts a 60-second countdown on the resend button, driven by a Runnable
 * posted on the root view every 200ms and recomputed from a wall-clock start time, so pausing
 * stops the ticks and resuming catches up. On successful cancellation the remembered login name,
 * in-memory account and cached account data are cleared before routing to the login choice screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.cancelAccount;

import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.cancelAccount.protocol.CancelAccountProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.databinding.ActCancelAccountBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;

@RouterClass
public class ActCancelAccount extends BaseDataBindingActivity<ActCancelAccountBinding> {

    /** 是否在倒计时 */
    private boolean counting = false;
    /** 倒计时启动时间毫秒级时间戳 */
    private long countdownStart;
    /** 手机号 */
    private String phone;
    /** 根布局,用于投递倒计时任务 */
    private View rootView;

    @Override
    protected int getLayoutId() {

        return R.layout.act_cancel_account;
    }

    @Override
    protected void initView(){

        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                                     .setBackPressButton()
                                     .setCenterTextRes(R.string.kt_s_phone_no_verify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initView();
        ProfileDao.getProfile();
        Account    authorizeAccount = AccountDao.getCurrentAccount();
        // Without a current account the screen stays open but setupViews never runs, so rootView
        // stays null and no click handlers are attached.
        if (authorizeAccount==null){
            showInvalidDataToast();
            return;
        }

        // An empty mobile number closes the screen, since both the code request and the cancel
        // request send it.
        if (CheckUtils.isEmpty(authorizeAccount.mobile)){
            showToast("未检测到您的手机号,请绑定手机号后再尝试注销");
            finish();
            return;
        }

        phone = authorizeAccount.mobile;
        setupViews();
    }

    /**
     * 参考验证码绑定界面
     */
    private void setupViews(){

        rootView = binding.getRoot();

        binding.tvPhoneNo.setText(phone);

        binding.singleBtn.vExtra.setVisibility(View.GONE);
        binding.tvGetCode.setOnClickListener(this::onResendClick);

        binding.singleBtn.tvSubmit.setText(R.string.kt_s_confirm_deregister);
        binding.singleBtn.btnSubmit.setOnClickListener(this::onConfirmClick);
    }

    /** 重新获取验证码点击事件 */
    private void onResendClick(View view){

        // While counting, taps are ignored, so no new code can be requested until the 60 seconds
        // pass and resetCountdownButton clears the flag.
        if(counting){
            return;
        }

        requestCode();
    }

    /** 确认注销点击事件 */
    private void onConfirmClick(View view){

        submitCancel();
    }

    /** 提交注销 */
    private void submitCancel(){

        String code = binding.editText.getText().toString();

        // An empty code stops here with a prompt, and no request is sent.
        if(CheckUtils.isEmpty(code)){
            showMessage(R.string.security_bind_input_code);
            return;
        }

        executeTask(CancelAccountProtocol.confirmCancelProtocol(phone, code), new SimpleTaskPoolCallback(){

            @Override
            public void onSucceed(Object object){
                showToast("注销成功");

                //注销账号后需要清除本地保存的账号密码信息
                SpfUtil spf = new SpfUtil(ActCancelAccount.this, DefineBaseActivity.SHARESPF_SINGLN);
                // Overwrites the remembered login name with an empty string rather than removing
                // the key.
                spf.saveString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, "");
                //清除内存中的用户信息
                Account.logout();
                // 清掉本地用户存储
                AccountDao.clearCache();
                //回到登录界面
                KtRouterUtil.createLoginChoiceActHelper().go(ActCancelAccount.this);
            }
        }, true);
    }



    @Override
    protected void onPause(){

        super.onPause();
        // rootView is null when onCreate returned before setupViews, so removal is skipped;
        // counting stays true so onResume can resume the ticks.
        if(rootView != null){
            rootView.removeCallbacks(countdownTask);
        }
    }

    @Override
    protected void onResume(){

        super.onResume();
        // Elapsed time comes from countdownStart, so time spent paused is counted; for example, a
        // screen paused 70s into the countdown resets the button at once.
        if(counting){
            refreshCountdown();
        }
    }

    /** 请求获取验证码 */
    private void requestCode(){

        executeTask(CancelAccountProtocol.requestCodeProtocol(phone), new SimpleTaskPoolCallback(){

            @Override
            public void onSucceed(Object object){
                // requestCodeProtocol is built with String.class, which matches this cast; the
                // returned message is not shown.
                onCodeSent((String) object);
            }

            /** 验证码已发送,提示并开始倒计时 */
            public void onCodeSent(String message){
                showToast(getString(R.string.security_bind_text_hint_code_get_format, phone));
                startCountdown();
            }
        }, true);
    }

    /** 开启倒计时 */
    private void startCountdown(){

        // Removes pending ticks from an earlier countdown before the start time is reset.
        stopCountdown();
        counting = true;
        countdownStart = System.currentTimeMillis();

        binding.tvGetCode.setTextColor(getResources().getColor(R.color.c_ff999999));
        refreshCountdown();
        rootView.postDelayed(countdownTask, 200);
    }

    /** 倒计时任务 */
    private Runnable countdownTask = this::onCountdownTick;

    /** 倒计时触发 */
    private void onCountdownTick(){

        refreshCountdown();
    }

    /** 刷新倒计时时的界面显示(倒计时每200ms执行一次) */
    private void refreshCountdown(){

        long currentTimeMillis = System.currentTimeMillis();
        long timeDiff  = currentTimeMillis - countdownStart;
        // Whole seconds elapsed, truncated: 12,400ms gives 12, so the label shows 48; from
        // 60,000ms on the button is reset and no further tick is posted.
        int  timeCount = (int) (timeDiff / 1000);

        if(timeCount >= 60){
            resetCountdownButton();
        }else{
            binding.tvGetCode.setText(getString(R.string.security_bind_button_get_code_again_format, 60 - timeCount));
            rootView.postDelayed(countdownTask, 200);
        }
    }

    /** 停止倒计时 */
    private void stopCountdown(){

        // Acts only while counting, and a countdown only starts after setupViews has set rootView.
        if(counting){
            counting = false;
            rootView.removeCallbacks(countdownTask);
        }
    }

    /** 重置获取验证码按钮 */
    private void resetCountdownButton(){

        // Unlike stopCountdown, this also restores the button's color and label so a new code can
        // be requested.
        counting = false;
        rootView.removeCallbacks(countdownTask);

        binding.tvGetCode.setTextColor(getResources().getColor(R.color.c_fff53641));
        binding.tvGetCode.setText(R.string.kt_tips_5);
    }
}
