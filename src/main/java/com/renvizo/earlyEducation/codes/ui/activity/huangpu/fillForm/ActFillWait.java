/*
 * Shows the registration audit state. With verifyState 2 it is a failure screen whose action
 * resubmits the audit; otherwise it is a pending screen showing the passed message, whose action
 * opens the family-info page. Back logs out all accounts and returns to the login choice screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActFillWaitBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import kt.api.tools.utils.sharedpreferences.SpfUtil;

@RouterClass
public class ActFillWait extends BaseDataBindingActivity<ActFillWaitBinding> {

    /**
     * Filled from route extras set by ActFillWaitHelper. Only 2 means failure; any other value,
     * including the default 0, shows the pending state.
     */
    @RouterField(value = "verifyState") public int verifyState = 0;
    @RouterField(value = "message") public String mMessage = "";

    @Override protected int getLayoutId() {
        return R.layout.act_fill_wait;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.divider)
                .setCenterTextRes(R.string.kt_s_registration)
                .setBackPressButton()
                ;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupViews();
    }

    protected void setupViews() {
        // verifyFailed is set here and read again by onActionClick, so setupViews must run before
        // the action text can be clicked.
        verifyFailed = verifyState == 2;
        binding.image.setBackgroundResource(verifyFailed ? R.drawable.bg_sign_in_wait : R.drawable.bg_offline_check);
        binding.secondText.setText(verifyFailed ? R.string.kt_s_verify_fail : R.string.kt_s_verify_audit);
        binding.thirdText.setText(verifyFailed ? getResources().getString(R.string.kt_s_verify_audio_failed_tips) : mMessage);
        binding.firstText.setText(verifyFailed ? R.string.kt_s_to_reset : R.string.kt_s_check_family_info);
        binding.firstText.setOnClickListener(this::onActionClick);
    }

    boolean verifyFailed = false;

    private void onActionClick(View view) {
        if (verifyFailed) resubmit();
        else KtRouterUtil.createFamilyInfoHelper().go(view.getContext());
    }

    /**
     * Does not call super. After logging out, it opens the login choice screen with
     * FLAG_ACTIVITY_CLEAR_TOP and then finishes this one.
     */
    @Override public void onBackPressed() {
        AccountDao.logoutAll();
        KtRouterUtil
            .createLoginChoiceActHelper()
            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .go(this);
        finish();
    }

    protected void resubmit() {
        TaskPoolManager.execute(LoginProtocol.submitResetAudit(), this, this, new TaskPoolCallback() {
            @Override public void onSucceed(Object result) {
                // On success, stores verify state 3 in the SHARESPF_SINGLN preferences, opens the
                // bind-choose screen and finishes. onFailed returns false and does no handling
                // here.
                new SpfUtil(HztApp.context, DefineBaseActivity.SHARESPF_SINGLN)
                    .putInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 3);
                KtRouterUtil.createBindChooseHelper().go(ActFillWait.this);
                finish();
            }

            @Override public boolean onFailed(int code, HztException e) {
                return false;
            }
        }, true);
    }
}
