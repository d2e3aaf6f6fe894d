/*
 * Screen offering two entry choices, a fill-form item and an offline-check item. A click on either
 * item asks the server through checkOpenProtocol whether that option is open; a reply of 1 routes
 * to the matching screen, and any other value shows a not-open toast. On create it reads the
 * account status and verify flag from shared preferences and starts a street list request whose
 * result this class does not use. Back press either logs every account out and returns to the
 * login choice screen, or just finishes, depending on those stored values.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.protocol.FamilyInfoFormProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActBindChooseBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActBindChoose extends BaseDataBindingActivity<ActBindChooseBinding> {
    SpfUtil spfUtil;
    /**
     * Placeholder until onCreate reads SHARESPF_CURRENT_ACCOUNT_ISVERIFY; 3 is also the fallback
     * when that key is absent.
     */
    int verifyStatus = 3;
    /**
     * Filled from SHARESPF_CURRENT_ACCOUNT_STATUS with fallback 1; back press treats 2 and 3 apart
     * from other values.
     */
    int role = 1;
    /**
     * True when the stored account status is 2; passed to the baby info form as setModify.
     */
    private boolean isAccountStatusTwo = false;
    /**
     * Sent to checkOpenProtocol for the fill-form option and compared in onSucceed to pick the
     * route.
     */
    private static String alineKey = "aline";
    /**
     * Sent to checkOpenProtocol for the offline-check option and compared in onSucceed to pick the
     * route.
     */
    private static String sceneKey = "scene";

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterTextRes(R.string.kt_s_choose_title)
                .setBackPressButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        spfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);
        // The fallback here is 3, so a missing status gives false; the same key is read again
        // below with fallback 1 into role.
        isAccountStatusTwo = spfUtil.getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_STATUS, 3) == 2;
        binding.firstChooseLayer.ivIcon.setBackgroundResource(R.drawable.icon_form);
        binding.firstChooseLayer.tvName.setText(R.string.kt_s_fill_form);
        binding.secondChooseLayer.ivIcon.setBackgroundResource(R.drawable.icon_off_line_check);
        binding.secondChooseLayer.tvName.setText(R.string.kt_s_offline_check);
        // Both clicks go through checkAndOpen with their option's key, so each choice is checked
        // on the server before any screen opens.
        binding.firstChooseLayer.getRoot().setOnClickListener(view -> onAlineClick(view));
        binding.secondChooseLayer.getRoot().setOnClickListener(view -> onSceneClick(view));
        // A second SpfUtil over the same preference name, built on the application context.
        SpfUtil spf = new SpfUtil(HztApp.context, DefineBaseActivity.SHARESPF_SINGLN);
        verifyStatus = spf.getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 3);
        role = spf.getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_STATUS, 1);

        // Runs as soon as the screen is created; its outcome is not used in this class.
        prefetchStreets();
    }

    private void onAlineClick(View view) {
        checkAndOpen(alineKey);
    }

    private void onSceneClick(View view) {
        checkAndOpen(sceneKey);
    }

    @Override
    public void onBackPressed() {
        // Example: verifyStatus 3 with role 2 logs out every account and opens login choice with
        // FLAG_ACTIVITY_CLEAR_TOP; verifyStatus 3 with role 1, or any other verifyStatus, just
        // closes this screen.
        if (verifyStatus == 3 && (role == 2 || role == 3)) {
            AccountDao.logoutAll();
            KtRouterUtil.createLoginChoiceActHelper().addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
        } else {
            finish();
        }
    }

    /**
     * Asks the server whether the option named by key is open; an Integer result of 1 means open,
     * and any other value shows that option's not-open toast.
     */
    protected void checkAndOpen(final String key) {
        TaskPoolManager.execute(FamilyInfoFormProtocol.checkOpenProtocol(key), this, this,
                new TaskPoolCallback<Integer>() {
                    @Override
                    public boolean onFailed(int state, HztException exp) {
                        // Returns false with no other handling, so no screen opens on failure.
                        return false;
                    }

                    @Override
                    public void onSucceed(Integer checked) {
                        // Only the two known keys are handled; any other key does nothing on
                        // success.
                        if (key.equals(alineKey)) {
                            if (checked == 1) {
                                KtRouterUtil.createOnlineApplyHostHelper().go(ActBindChoose.this);
                            } else {
                                KTToast.showResource(ActBindChoose.this, R.string.kt_s_not_open_aline);
                            }
                        } else if (key.equals(sceneKey)) {
                            if (checked == 1) {
                                if ("huangpu".equals("huangpu")) {
                                    // Calls FamilyFormInfoUtils.restoreForms, then opens the baby
                                    // info form in offline mode for result with request code 1,
                                    // with modify set when the account status is 2.
                                    FamilyFormInfoUtils.restoreForms();
                                    KtRouterUtil.createFillBabyInfoFormHelper()
                                            .setModify(isAccountStatusTwo).setOffLine(true).goForResult(ActBindChoose.this, 1);
                                } else {
                                    KtRouterUtil.createOfflineCheckInfoHelper().go(ActBindChoose.this);
                                }
                            } else {
                                KTToast.showResource(ActBindChoose.this, R.string.kt_s_not_open_scene);
                            }
                        }
                    }
                }, true);
    }

    /**
     * 启动时获取街道列表
     */
    protected void prefetchStreets() {
        // Same street list request as loadFamilyInfo in ActOfflineCheckInfo; success and failure
        // are both dropped here.
        TaskPoolManager.execute(FamilyInfoFormProtocol.getStreetListProtocol(), this, this,
                new TaskPoolCallback<Object>() {
                    @Override
                    public boolean onFailed(int state, HztException exp) {
                        return false;
                    }

                    @Override
                    public void onSucceed(Object result) {
                    }
                }, true);
    }
}
