/*
 * Lets the user set a new password, either after a code-verified reset or to replace a weak one.
 * It reuses the login layout: it hides the second row and the forgot-password link, and binds the
 * new and confirm rows through InputItemHelper. The done button runs validateInput and then
 * submit. The request sent depends on isWeak. On success a dialog is shown, and its confirm button
 * leads to onResetSuccess, where isSetting picks where the user goes next.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.login.helper.InputItemHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.databinding.ActLoginMainBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.MiscUtils;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

/**
 * 重置密码页
 *
 */

@RouterClass
public class ResetPasswordAct extends BaseDataBindingActivity<ActLoginMainBinding> {
	/**
	 * When true, a successful change clears the login and returns to the login choice screen; when
	 * false, it goes to the main login screen.
	 */
	@RouterField(value = "isSetting")
	private boolean isSetting;
	@RouterField(value = "phone")
	private String phone;
	@RouterField(value = "code")
	private String code;
	@RouterField(value = "oldPwd")
	private String oldPwd;
	/**
	 * Selects the modify-password request (old and new password) instead of the phone-and-code
	 * reset, and shows tvLabel3.
	 */
	@RouterField(value = "isWeak")
	private boolean isWeak;


	/**
	 * Created in setupViews; validateInput and submit read them, so neither may run before
	 * setupViews.
	 */
	InputItemHelper newPwdHelper, confirmPwdHelper;

	@Override
	protected int getLayoutId() {
		return R.layout.act_login_main;
	}

	@Override
	protected void initView() {
		toolbarHelper = ToolbarHelper.create(this,binding.toolbar)
				.setCenterTextRes(R.string.kt_title_reset_password)
				.setBackButtonIcon(R.drawable.kt_icon_back);
	}

	/**
	 * isWeak starts false, so the phone-and-code reset path is the default.
	 */
	public ResetPasswordAct() {
		isWeak = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The toolbar is set up first, then the input rows and the done button.
		initView();
		setupViews();
	}


	protected void setupViews() {
		// Only the new-password and confirm-password rows are needed here, so the middle row and
		// the forgot link are hidden.
		binding.loginItem2.getRoot().setVisibility(View.GONE);
		binding.tvForgetPassword.setVisibility(View.GONE);
		// A length of 16 makes InputItemHelper cut longer input back to 16 characters and show a
		// toast.
		newPwdHelper = new InputItemHelper(binding.loginItem1)
				.setItemType(InputItemHelper.E_ItemType.ePassword)
				.setIconRes(R.drawable.kt_icon_password)
				.setMaxLength(16)
				.setHintRes(R.string.kt_hint_tips_7).bind();
		confirmPwdHelper = new InputItemHelper(binding.loginItem3)
				.setItemType(InputItemHelper.E_ItemType.ePassword)
				.setIconRes(R.drawable.kt_icon_password)
				.setMaxLength(16)
				.setHintRes(R.string.kt_hint_tips_8).bind();

		binding.tvPwdTip.setVisibility(View.VISIBLE);
		// The extra label appears only in the weak-password flow.
		binding.tvLabel3.setVisibility(isWeak?View.VISIBLE:View.GONE);
		binding.tvBtn.setText(R.string.common_done);

		binding.tvBtn.setBackgroundDrawable(ViewUtils.createRoundDrawable(
				this, R.color.primary, ViewUtils.dipToPx(this, 30)));
		binding.tvBtn.setOnClickListener(doneClickListener);
	}

	View.OnClickListener doneClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 数据校验
			if (validateInput()) {
				// 提交新密码
				submit();
			}
		}
	};

	/**
	 * 数据校验
	 */
	protected boolean validateInput() {

		// getText returns null for an empty field. Checking both fields for emptiness first means
		// the equals call below never runs on null.
		if (CheckUtils.isEmpty(newPwdHelper.getText())) {
			KTToast.showResource(this, R.string.signin_alert_no_new_pwd);
			return false;
		}
		// 再次输入密码为空
		if (CheckUtils.isEmpty(confirmPwdHelper.getText())) {
			KTToast.showResource(this, R.string.signin_alert_no_confirm_password);
			return false;
		}
		if (!newPwdHelper.getText().equals(confirmPwdHelper.getText())) {
			KTToast.showResource(this, R.string.signin_alert_not_same);
			return false;
		}

		// 验证新密码强度
		int pwdErrorResId = MiscUtils.validatePassword(confirmPwdHelper.getText());
		// -1 means the password passed; any other value is a string resource id used directly as
		// the toast message.
		if (pwdErrorResId != -1) {
			KTToast.showResource(this, pwdErrorResId);
			return false;
		}
		return true;
	}

	/**
	 * 重置密码网络请求
	 */
	protected void submit() {
		// For example, with isWeak true this sends modifyPassword(oldPwd, new); otherwise it sends
		// resetPassword(phone, new, code).
		TaskPoolManager.execute(isWeak?
				LoginProtocol.modifyPassword(oldPwd, newPwdHelper.getText())
				:LoginProtocol.resetPassword(phone, newPwdHelper.getText(), code), this, this, new TaskPoolCallback() {
			@Override
			public void onSucceed(Object poolReturnObj) {


				// Navigation waits until the user taps the dialog's confirm button.
				AppDialog.create(ResetPasswordAct.this)
				    .setTitle((Object) R.string.title_hint)
					.setMessage(R.string.kt_tips_4)
					.setButton(Dialog.BUTTON_POSITIVE, R.string.common_sure)
					.setDialogClickListener(new AppDialog.OnClickListener() {
						@Override
						public void onDialogClick(int which) {
							onResetSuccess();
						}
					}).show();
			}

			@Override
			public boolean onFailed(int errorType, HztException execption) {
				return false;
			}
		}, true);
	}

	private void onResetSuccess() {
		// From the settings flow, the new password is saved encrypted, the account is logged out,
		// and the user is sent to the login choice screen.
		if (isSetting) {
			SpfUtil spfUtil = new SpfUtil(this,DefineBaseActivity.SHARESPF_SINGLN);
			// Stored under the sign-in name, as LoginProtocol keeps it and the sign-in form reads it.
			spfUtil.putString(spfUtil.getString(DefineBaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, ""), EncryptionUtil.encrypt(newPwdHelper.getText()));
			Account.logout();
			KtRouterUtil.createLoginChoiceActHelper().addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
			finish();
		} else {
			// This branch does not call finish. With FLAG_ACTIVITY_CLEAR_TOP, this screen is
			// removed only if the login main screen is already below it in the task.
			KtRouterUtil.createLoginMainActHelper().addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
		}
	}
}
