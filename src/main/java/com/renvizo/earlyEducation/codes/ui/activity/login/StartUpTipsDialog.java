/*
 * A startup dialog that shows HTML-formatted tip text with links to the user agreement and privacy
 * policy pages, plus confirm and cancel buttons. create applies the common dialog theme, and
 * setListener must be called for the buttons to work. Without a listener, both buttons return
 * early and the dialog stays open. Touching outside does not close it, and show sets the window
 * width to 80% of the screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.KtDialogStartTipsBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.listener.CTMDialogBtnClickListener;

import kt.api.tools.utils.ViewUtils;

public class StartUpTipsDialog extends Dialog{
	private CTMDialogBtnClickListener listener;
	private KtDialogStartTipsBinding binding;

	public static StartUpTipsDialog create(Context context) {
		return new StartUpTipsDialog(context, R.style.common_dialog_theme);
	}

	public StartUpTipsDialog setListener(CTMDialogBtnClickListener listener) {
		this.listener = listener;
		return this;
	}

	public StartUpTipsDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kt_dialog_start_tips);
		// The binding is attached to the root view after setContentView, and initViews depends on
		// it.
		binding = DataBindingUtil.bind(findViewById(R.id.root));
		initViews();
	}

	private void initViews() {
		// Html.fromHtml turns the markup in the string resource into styled text.
		binding.tvContent.setText(Html.fromHtml(getContext().getString(R.string.kt_start_tips_1)));
		binding.tvUserAgreement.setOnClickListener(view -> openUserAgreement(view));
		binding.tvPrivacyPolicy.setOnClickListener(view -> openPrivacyPolicy(view));

		binding.btnConfirm.setOnClickListener(this::onConfirm);
		binding.btnCancel.setOnClickListener(this::onCancel);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * This is static and takes its context from the clicked view, so it needs no reference to the
	 * dialog.
	 */
	private static void openUserAgreement(View view) {
		KtRouterUtil.createHybridWebActivityHelper()
				.setUrl( "https://company.example/app/hp-yhxy-v1.html")
				.setTitle(view.getContext().getResources().getString(R.string.kt_yonghuxieyi))
				.go(view.getContext());
	}

	private static void openPrivacyPolicy(View view){
		KtRouterUtil.createHybridWebActivityHelper()
				.setUrl( "https://company.example/app/hp-yszc-v1.html")
				.setTitle(view.getContext().getResources().getString(R.string.kt_yinsizhengce))
				.go(view.getContext());
	}

	private void onConfirm(View v) {
		// With no listener, the dialog is not dismissed and the click does nothing.
		if (listener == null) {
			return;
		}
		dismiss();
		listener.onPositiveClick(v);
	}

	private void onCancel(View v) {
		if (listener == null) {
			return;
		}
		dismiss();
		listener.onNegativeClick(v);
	}

	@Override
	public void show() {
		// The window attributes are changed after super.show. For example, on a 1080 px wide
		// screen the width becomes 864 px.
		super.show();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (ViewUtils.getScreenWidth(getContext() ) * 0.8f);
		getWindow().setAttributes(params);
	}

}
