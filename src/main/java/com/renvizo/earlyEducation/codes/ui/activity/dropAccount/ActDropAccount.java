/*
 * Shows the account-cancellation screen. After the base activity is created it sets up the
 * toolbar, then closes at once with a toast if no profile is stored. Otherwise the next button
 * stays disabled until the user ticks the agreement checkbox. The `checked` flag drives both the
 * check icon and the button's enabled and activated states, and the button opens the cancellation
 * page through the router.
 */
package com.renvizo.earlyEducation.codes.ui.activity.dropAccount;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.databinding.KtDropAccountBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import kt.api.tools.utils.ViewUtils;

//**************************************************
// 注销账号
//**************************************************
@RouterClass
public class ActDropAccount extends BaseDataBindingActivity<KtDropAccountBinding> {
    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar).setBackButtonIcon(R.drawable.kt_icon_back)
            .setCenterTextRes(R.string.kt_s_drop_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // With no stored profile the screen finishes here, before setupViews reads the current
        // account and binds anything.
        if (ProfileDao.getProfile() == null) {
            showInvalidDataToast();
            finish();
        } else {
            setupViews();
        }
    }

    private void setupViews() {
        // The activated state gets the primary colour and every other state the border colour,
        // with 30dp corners, so the background follows refreshButtonState.
        StateListDrawable stateListDrawable = new ViewUtils.StateListDrawableBuilder().
            addState(R.color.primary, R.color.primary, android.R.attr.state_activated)
            .addState(R.color.border, R.color.border)
            .setCornerRadius(ViewUtils.dipToPx(ActDropAccount.this, 30.0F))
            .build(ActDropAccount.this);
        binding.btnNext.setBackground(stateListDrawable);
        // The current account's number is formatted into the deal text.
        binding.tvDeal.setText(getString(R.string.kt_s_drop_account_deal, AccountDao.getCurrentAccount().accountNo));
        // Applies the initial unchecked state, so the button starts disabled.
        refreshButtonState();
        binding.tvAllow.setText(Html.fromHtml(getString(R.string.kt_s_allow_drop_account)));
        binding.ivCheck.setImageResource(checked ? R.drawable.kt_icon_cb_checked
            : R.drawable.kt_icon_cb_normal);
        binding.ivCheck.setOnClickListener(clickListener);
        binding.tvAllow.setOnClickListener(clickListener);
        // A static method reference is enough because only the clicked view's context is needed to
        // start the route.
        binding.btnNext.setOnClickListener(ActDropAccount::openDealPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kt_drop_account;
    }

    private static void openDealPage(View view) {
        KtRouterUtil.createCancelAccountHelper().go(view.getContext());
    }

    private boolean checked = false;

    /**
     * Shared by the check icon and the agreement text, so tapping either one toggles the same
     * flag.
     */
    private View.OnClickListener clickListener = (v) -> onAgreeClick(v);

    private void onAgreeClick(View view) {
        checked = !checked;
        binding.ivCheck.setImageResource(checked ? R.drawable.kt_icon_cb_checked
            : R.drawable.kt_icon_cb_normal);
        refreshButtonState();
    }

    /**
     * Both flags are needed: enabled blocks clicks, and activated selects the primary-coloured
     * background.
     */
    private void refreshButtonState() {
        binding.btnNext.setEnabled(checked);
        binding.btnNext.setActivated(checked);
    }
}
