/*
 * Shows the account security screen by reusing the general settings layout. Items 1 to 3 are
 * hidden, and items 4, 5 and 6 become change password, change mobile and drop account, each
 * opening its own screen through a KtRouterUtil helper. onResume reads the current account again
 * each time the screen comes to the front and shows its masked mobile in item 5.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.databinding.ActMeSettingBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.StringUtil;

@RouterClass
public class AccountSecurityAct extends BaseDataBindingActivity<ActMeSettingBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.act_me_setting;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackButtonIcon(R.drawable.kt_icon_back)
                .setCenterTextRes(R.string.kt_item_label_account_safe);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is called here, after super.onCreate, and it reads binding.toolbar.
        initView();
        //隐藏其它无关的item
        binding.settingItem2.getRoot().setVisibility(View.GONE);
        binding.settingItem3.getRoot().setVisibility(View.GONE);
        binding.settingItem1.getRoot().setVisibility(View.GONE);

        //设置修改密码
        binding.settingItem4.tvTitle.setText(R.string.kt_security_modify_password);
        binding.settingItem4.ivIcon.setVisibility(View.GONE);
        binding.settingItem4.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the password reuses the forgot-password screen, with setSetting(true)
                // set on its helper.
                KtRouterUtil.createForgetPasswordActHelper().setSetting(true).go(v.getContext());
            }
        });

        //修改手机号
        binding.settingItem5.tvTitle.setText(R.string.kt_security_modify_mobile);
        binding.settingItem5.ivIcon.setVisibility(View.GONE);
        // The content text is made visible to hold the masked mobile that onResume fills in.
        binding.settingItem5.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem5.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KtRouterUtil.createModifyMobileActHelper().go(v.getContext());
            }
        });

        //设置注销账号
        binding.settingItem6.tvTitle.setText(R.string.kt_s_drop_account);
        binding.settingItem6.ivIcon.setVisibility(View.GONE);
        // The content text of item 6 is made visible, but nothing in this class sets its text.
        binding.settingItem6.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem6.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This handler passes the activity as the context instead of the clicked view's
                // context.
                KtRouterUtil.createDropAccountHelper().go(AccountSecurityAct.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        Account account = AccountDao.getCurrentAccount();
        // With no current account or an empty mobile, the text from the previous fill stays as it
        // was.
        if (account != null && !CheckUtils.isEmpty(account.mobile)) {
            // The number is passed through StringUtil.replaceAt with offset 3 and "****" before
            // display.
            String mobile = StringUtil.replaceAt(account.mobile, 3, "****");
            binding.settingItem5.tvContent.setText(mobile);
        }
    }
}
