/*
 * Base screen for binding a child by name and ID card number, built on the login layout. onCreate
 * sets up the toolbar, hides the views that only login uses, and wires the name and ID inputs and
 * the done button. It then opens the shared preferences helper. A tap on the button checks that
 * both fields are filled and only then calls the subclass's submit.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.os.Bundle;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.login.helper.InputItemHelper;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;

/**
 * 类描述: 通过姓名和身份证号绑定孩子的基类.
 */
public abstract class BaseAccountBindAct extends BaseDataBindingActivity<ActLoginMainBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_main;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper
                .create(this, binding.toolbar)
                .setCenterTextRes(R.string.kt_title_bind_kid)
                .setBackButtonIcon(R.drawable.kt_icon_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        hideUnusedViews();
        initInputs();
        // spfUtil is created last, so it stays null until this onCreate finishes; subclasses must
        // call super before using it.
        spfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);
    }

    /**
     * The login layout also holds a third input, a forgot-password link, a label and a check icon;
     * binding needs none of them.
     */
    protected void hideUnusedViews(){
        binding.loginItem3.getRoot().setVisibility(View.GONE);
        binding.tvForgetPassword.setVisibility(View.GONE);
        binding.tvLabelBaomi.setVisibility(View.GONE);
        binding.ivCheck.setVisibility(View.GONE);
    }

    protected void initInputs() {
        nameInput = new InputItemHelper(binding.loginItem1)
                .setItemType(InputItemHelper.E_ItemType.eNormal)
                .setIconRes(R.drawable.kt_icon_account)
                .setHintRes(R.string.kt_hint_tips_12)
                .bind();
        idInput = new InputItemHelper(binding.loginItem2)
                .setItemType(InputItemHelper.E_ItemType.eIdNum)
                .setIconRes(R.drawable.kt_icon_idnum)
                .setHintRes(R.string.kt_hint_tips_13)
                .bind();

        binding.tvBtn.setText(R.string.common_done);
        // Rounded button background in the primary colour with a 30 dp corner radius.
        binding.tvBtn.setBackgroundDrawable(ViewUtils.createRoundDrawable(this, R.color.primary,
                ViewUtils.dipToPx(this, 30f)));
        binding.tvBtn.setOnClickListener(submitListener);
        if ("huangpu".equals("huangpu")){
            HztApp.showAppOpenTip(this,this);
        }
    }


    View.OnClickListener submitListener = view -> onSubmitClick(view);

    private void onSubmitClick(View view) {
        // Short-circuits: with an empty name only the name alert shows and the ID is not checked.
        if (!checkNameValid()||!checkIdValid()){
            return;
        }

        submit();
    }

    protected boolean checkNameValid() {
       return  CheckUtils.checkNotEmpty(binding.loginItem1.etInput, R.string.signin_alert_no_name);
    }

    protected boolean checkIdValid(){
       return CheckUtils.checkNotEmpty(binding.loginItem2.etInput, R.string.signin_alert_no_id);
    }

    /**
     * Called only after both fields pass their empty checks.
     */
    protected abstract void submit();

    /**
     * Wrap the first and second input rows; subclasses read the typed name and ID through them.
     */
    InputItemHelper nameInput;
    InputItemHelper idInput;
    String account;
    String password;

    public SpfUtil spfUtil;
}
