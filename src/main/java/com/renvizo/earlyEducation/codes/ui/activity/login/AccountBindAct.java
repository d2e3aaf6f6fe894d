/*
 * Binds the signed-in account to a child by name and ID card number. onCreate fetches the
 * open-center record in the background. submit checks the ID number, and checkBind refuses to go
 * on until that record has arrived with a nonzero status; then it asks the server whether the
 * identity exists. A missing identity leads to a failure dialog whose apply button binds with type
 * 3. A found one leads to a confirmation dialog that binds with type 2 on confirm or type 1 on
 * cancel. After binding, type 1 signs in again with the stored credentials; the other types close
 * this screen and open the baby info form.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.OptDifferentHelper;
import com.renvizo.earlyEducation.codes.ui.activity.common.ConfirmChildInfoDialog;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.BindCheckBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.OpenCenterBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.config.clientstat.ClientStat;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallbackImpl;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;
import com.renvizo.earlyEducation.tool.util.RegexUtil;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

/**
 * 类描述: 账号绑定.
 */
@RouterClass
public class AccountBindAct extends BaseAccountBindAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spf = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);
        // The result is only stored; until it arrives, checkBind shows the invalid-data toast
        // instead of sending a query.
        TaskPoolManager.execute(LoginProtocol.getOpenCenter(),this,this,new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object o) {
                saveOpenCenter((OpenCenterBean)o);
            }

            protected void saveOpenCenter(OpenCenterBean result){
                openCenterBean=result;
            }
        },true);
    }

    @Override
    protected void submit() {
        // Runs after the base class's empty-field checks, so the ID is known to be non-empty here.
        if (!RegexUtil.isValidIdCard(idInput.getText())){
            KTToast.showResource(this, R.string.signin_alert_id_not_right);
            return;
        }
        checkBind();
    }


    protected void checkBind(){
        // Null means the open-center request has not succeeded yet.
        if (openCenterBean==null){
            showInvalidDataToast();
            return;
        }
        if (openCenterBean.status==0){
            showMessage(R.string.kt_s_register_is_close);
            return;
        }
        TaskPoolManager.execute(LoginProtocol.checkIdentificationBind(nameInput.getText(), idInput.getText()), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object o) {
                handleBindCheck((BindCheckBean)o);
            }

            protected void handleBindCheck(BindCheckBean result){
                onBindChecked(result);
            }

            @Override
            public boolean onFailed(int status, HztException error) {
                return false;
            }
        },true);
    }

    @Override
    public void onBackPressed() {
        // Logs out every stored account through AccountDao before the normal back handling.
        AccountDao.logoutAll();
        super.onBackPressed();
    }

    protected void onBindChecked(BindCheckBean result) {
        // Name and ID are saved before the result is checked, so they are stored even when the
        // check finds nothing.
        spfUtil.saveString(BaseAccountBindAct.SHARESPE_BIND_IDENTITY, idInput.getText());
        spfUtil.saveString(BaseAccountBindAct.SHARESPE_BIND_NAME, nameInput.getText());
        if (result == null||result.exists==0) {
            showBindFailDialog();
            return;
        }
        showConfirmChildInfo(result.address);
    }

    protected void showBindFailDialog(){
        AppDialog.create(this)
                .setTitle((Object) R.string.kt_s_bind_fail)
                .setMessage(R.string.kt_s_bind_no_info_tip)
                .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel)
                .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_apply)
                .setDialogClickListener(new AppDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(int resultType) {
                        onBindFailResult(resultType);
                    }
                })
                .show();
    }

    /**
     * Only the positive button acts; any other result does nothing here.
     */
    private void onBindFailResult(int resultType) {
        if (resultType==DialogInterface.BUTTON_POSITIVE){
            bindWithType(3);
        }
    }

    protected void showConfirmChildInfo(String address){
        ConfirmChildInfoDialog
                .create(this)
                .setChildInfo(nameInput.getText(),idInput.getText(),address)
                .setListener(new ConfirmChildInfoDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        // Confirm binds with type 2 and goes to the form in modify mode; cancel
                        // binds with type 1 and signs in again.
                        requestBind(nameInput.getText(),idInput.getText(),2,false);
                    }

                    @Override
                    public void onCancel(View v) {
                        requestBind(nameInput.getText(),idInput.getText(),1,true);
                    }
                })
                .show();
    }

    protected void bindWithType(int type){
        // Sends no name or ID, only the type.
        requestBind(null,null,type,false);
    }

    /**
     * On success, saves type under the current account status key. With autoSignIn the screen
     * signs in again; otherwise it finishes, restores the family forms and opens the baby info
     * form, in modify mode only for type 2.
     */
    protected void requestBind(String name,String idNumber,int type,boolean autoSignIn){
        TaskPoolManager.execute(LoginProtocol.confirmIdentificationBind(name,idNumber,type), this, this
                , new TaskPoolCallback() {
            @Override
            public void onSucceed(Object o) {
                spfUtil.putInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_STATUS,type);
                if (autoSignIn){
                    AccountBindAct.this.signIn();
                }else{
                    finish();
                    FamilyFormInfoUtils.restoreForms();
                    KtRouterUtil.createFillBabyInfoFormHelper()
                            .setModify(type==2)
                            .go(AccountBindAct.this);
                }

            }

            @Override
            public boolean onFailed(int status, HztException error) {
                return false;
            }
        },true);
    }

    protected void signIn() {
        account = spfUtil.getString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY,"");
        // The password is stored under the account string as its key and is decrypted here.
        password = EncryptionUtil.decrypt(spfUtil.getString(account,""));

        String deviceId = ClientStat.toJson(this,account);
        TaskPoolManager.execute(LoginProtocol.signIn(account,password,deviceId),this,this,new TaskPoolCallback() {
            @Override
            public void onSucceed(Object o) {
                handleSignIn((SignInBean)o);
            }

            protected void handleSignIn(final SignInBean signInBean) {
                // The request can finish after the screen is gone; nothing runs in that case.
                if (HHActivityDestroyMg.isDestroyed(AccountBindAct.this)){
                    return;
                }
                TaskPoolCallbackImpl.isShowResign = false; // 标识不再再重登录处理
                // Turns network exception broadcasts back on and starts push before closing this
                // screen and routing by the sign-in result.
                HztNetworkException.broadcastEnabled = true;
                PushConfigUtil.startPush(true,selfActy);
                finish();
                OptDifferentHelper.navigateBySignIn(AccountBindAct.this, signInBean);
            }
            @Override
            public boolean onFailed(int status, HztException error) {
                if (HHActivityDestroyMg.isDestroyed(AccountBindAct.this)) {
                    return true; // 当前Activity不存在,则终止异常处理
                }
                // Status 50000 clears the account cache; 20020 shows the already-signed-in dialog,
                // but only while the screen is showing; any other status goes to onException.
                // Every branch returns true.
                if (status == 50000) {
                    AccountDao.clearCache();
                }else if (status == 20020){
                    if (isShowing()){
                        showAlreadySignedIn();
                    }
                }else{
                    onException(status, error, -1);
                }
                return true;
            }
        },true);
    }

    protected void showAlreadySignedIn(){
        // Fills the message with the account number from the locally stored profile.
        Profile profile = ProfileDao.getProfile();
        AppDialog.create(this)
                .setTitle((Object) R.string.title_hint)
                .setMessage(getString(R.string.signin_account_already_signed_in, profile.accountNo))
                .setButton(DialogInterface.BUTTON_POSITIVE,R.string.app_ok,new AppDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(int resultType) {
                        onAlreadySignedInResult(resultType);
                    }
                })
                .show();
    }

    private void onAlreadySignedInResult(int resultType){
        // Only the positive button turns network exception broadcasts back on and opens the main
        // screen.
        if (resultType==DialogInterface.BUTTON_POSITIVE){
            HztNetworkException.broadcastEnabled = true;
            KtRouterUtil.createMainActivityHelper()
                    .go(this);
        }
    }

    /**
     * A second preferences helper on the same file as spfUtil.
     */
    SpfUtil spf;

    /**
     * Set once the open-center request succeeds; a status of 0 blocks binding.
     */
    private OpenCenterBean openCenterBean;
}
