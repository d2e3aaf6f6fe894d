/*
 * Screen for offline on-site checking. It shows a stored scene message, offers a toolbar scan
 * button, and reacts to scanned school info delivered through the NK_SCAN_SCHOOL_INFO
 * notification. A scan with a school id is sent to the server with sceneScanProtocol; a non-empty
 * reply message is shown in a SchoolLocationDialog, and confirming it signs in again with the
 * stored account key and decoded password. A successful sign-in resets the resign and broadcast
 * flags, starts push, opens the main screen and finishes this one. A street list request also runs
 * on create, with its result unused.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.protocol.FamilyInfoFormProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.view.SchoolLocationDialog;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.config.clientstat.ClientStat;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActOfflineCheckInfoBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallbackImpl;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActOfflineCheckInfo extends BaseDataBindingActivity<ActOfflineCheckInfoBinding> {
    SpfUtil spfUtil;
    private boolean isAccountStatusTwo = false;

    @Override
    protected void initView() {
        // The image button first requests camera and storage permission; only once it is granted
        // does it open the scanner with TYPE_OFFLINE_REVIEW, using the clicked view's context.
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterTextRes(R.string.kt_s_offline_check)
                .setBackButton()
                .setImageButton(0, R.drawable.kt_icon_scanner, new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        PermissionUtil.requestCameraAndStorage(ActOfflineCheckInfo.this, new RequestPermissionSimple() {

                            @Override
                            public void onGranted() {
                                KtRouterUtil.createBarScannerActivityHelper().setContentType(BarScannerHelper.TYPE_OFFLINE_REVIEW).go(view.getContext());
                            }
                        });
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_offline_check_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        spfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);
        // True only when the stored account status is 2; a missing key falls back to 3, giving
        // false.
        isAccountStatusTwo = spfUtil.getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_STATUS, 3) == 2;
        // Shows the scene message saved in preferences, or an empty string when none is stored.
        binding.tvInfo2.setText(spfUtil.getString(BaseActivity.SHARESPF_SIGN_IN_SCENE_MESSAGE, ""));
        loadFamilyInfo();
    }

    /**
     * Registers one observer tied to this activity and returns it in a list for the base class.
     */
    @Override
    protected List<NotificationObj> createNotifications() {
        List<NotificationObj> list = new ArrayList<>();
        list.add(NotificationManager.getInstance().observe(NKey.NK_SCAN_SCHOOL_INFO, this, new NotificationCallbackImpl<JSONObject>() {

            @Override
            public void onResult(JSONObject obj) {
                // A null payload shows a toast saying the early education centre was not found and
                // asking the user to check the QR code; a payload without a non-empty schoolId is
                // dropped with no message.
                if (obj != null) {
                    String schoolId = obj.getString("schoolId");
                    // getIntValue yields 0 when dayType is absent.
                    int dayType = obj.getIntValue("dayType");
                    // courseId stays empty when the payload has no id key, and is passed on as is.
                    String courseId = "";
                    if (obj.containsKey("id")) {
                        courseId = obj.getString("id");
                    }
                    if (!CheckUtils.isEmpty(schoolId)) {
                        bindSchool(schoolId, dayType, courseId);
                    }
                } else {
                    KTToast.show(ActOfflineCheckInfo.this, "未找到该早教中心，请核对二维码信息。");
                }
            }
        }));
        return list;
    }

    /**
     * Sends school id, day type and course id to the scene scan endpoint; a non-empty reply opens
     * the confirmation dialog, while an empty one ends the flow with nothing shown.
     */
    protected void bindSchool(String schoolId, int dayType, String courseId) {
        TaskPoolManager.execute(FamilyInfoFormProtocol.sceneScanProtocol(schoolId, dayType, courseId), this, this, new TaskPoolCallback<String>() {
            @Override
            public boolean onFailed(int state, HztException exp) {
                return false;
            }

            @Override
            public void onSucceed(String msg) {
                if (!CheckUtils.isEmpty(msg)) {
                    showSchoolDialog(msg);
                }
            }
        }, true);
    }

    /**
     * Only the sure button is wired, and it leads to relogin.
     */
    protected void showSchoolDialog(String msg) {
        SchoolLocationDialog.create(this)
                .setMessage(msg)
                .setOnSureListener(this::onSchoolDialogConfirm)
                .show();
    }

    private void onSchoolDialogConfirm(View view) {
        relogin();
    }

    /**
     * Signs in again with stored credentials: the account key is read first, then the encoded
     * password saved under that key, which is decoded before signIn, along with client stats built
     * by ClientStat.toJson.
     */
    protected void relogin() {
        String key = spfUtil.getString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, "");
        String pwd = spfUtil.getString(key, "");
        pwd = EncryptionUtil.decode(pwd);
        TaskPoolManager.execute(LoginProtocol.signIn(key, pwd, ClientStat.toJson(this, key)), this, this,
                new TaskPoolCallback<SignInBean>() {
                    @Override
                    public boolean onFailed(int state, HztException exp) {
                        // Returns true in every branch: at once if the activity is destroyed, else
                        // after clearing the account cache for state 50000 or passing any other
                        // state to onException with -1.
                        if (HHActivityDestroyMg.isDestroyed(ActOfflineCheckInfo.this)) {
                            return true;
                        }
                        if (state == 50000) {
                            AccountDao.clearCache();
                        } else {
                            onException(state, exp, -1);
                        }
                        return true;
                    }

                    @Override
                    public void onSucceed(SignInBean signInBean) {
                        // Skips navigation when the activity was destroyed while the request ran.
                        if (HHActivityDestroyMg.isDestroyed(ActOfflineCheckInfo.this)) {
                            return;
                        }
                        // Resets the resign flag and re-enables network exception broadcasts
                        // before push starts, then opens the main screen with the sign-in's
                        // first-login text and closes this one.
                        TaskPoolCallbackImpl.isShowResign = false;
                        HztNetworkException.broadcastEnabled = true;
                        PushConfigUtil.startPush(true, selfActy);
                        KtRouterUtil.createMainActivityHelper().setFirstLoginText(signInBean.firstLoginText).go(ActOfflineCheckInfo.this);
                        finish();
                    }
                }, true);
    }

    /**
     * Requests the street list on create; success and failure are both ignored here.
     */
    protected void loadFamilyInfo() {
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
