/*
 * Runs a two-step registration screen: one card opens the household-register photo screen for a
 * result, and the other opens the baby-info form. Each card's label shows whether its step is
 * done. Household completion comes from the per-user photo values that ActUploadHouseholdRegister
 * saves in SharedPreferences, while family completion is reloaded from FamilyFormInfoUtils on
 * every onResume. After both flags are set and the user confirms, uploadOrSubmit uploads one
 * missing photo per call, stores its URL in uploadedUrls and calls itself again. Once both URLs
 * exist, the saved account status picks a full or a baby-only submit, whose reply is shown on the
 * wait screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.protocol.FileUploadTask;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyInfoBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyRemarkBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardiansInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ParentsBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.protocol.FamilyInfoFormProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.databinding.ActOnlineApplyHostBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActOnlineApplyHost extends BaseDataBindingActivity<ActOnlineApplyHostBinding> {

    /**
     * Label backgrounds shared by both cards, green for done and grey for pending. initData builds
     * them in onCreate, which runs before onResume first calls refreshFamilyState, so they are set
     * before that first read.
     */
    private Drawable completeBackground;
    private Drawable pendingBackground;
    /**
     * Request code for the household photo screen; onActivityResult matches it so that only that
     * card is refreshed.
     */
    private final int requestCodeHousehold = 700;
    private final int requestCodeFamilyInfo = 701;
    /**
     * Cached completion flags written by the two refresh methods. isReadyToSubmit reads these
     * instead of reloading the data, so they reflect the last refresh.
     */
    private boolean householdDone = false;
    private boolean familyDone = false;
    private SpfUtil spfUtil;
    /**
     * Per-user SharedPreferences keys, built in initData, that also serve as the keys of
     * uploadedUrls.
     */
    private String householdPhotoKey;
    private String babyPhotoKey;

    /**
     * Read from prefs in setupViews, with 3 as the default. A value of 3 submits the full form and 2
     * submits only the baby info. uploadOrSubmit submits nothing for any other value.
     */
    private int accountStatus = 3;
    /**
     * True for account status 2; it makes refreshFamilyState check only the baby's huji data and
     * opens the baby form in modify mode.
     */
    private boolean isResubmit = false;
    /**
     * Maps each photo key to its uploaded server URL, where an empty string means not yet
     * uploaded. The map lives as long as the activity, so a photo uploaded before a failed submit
     * is not uploaded again on the next try.
     */
    private Map<String,String> uploadedUrls = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_online_apply_host;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this,binding.divider)
                .setBackButton()
                .setCenterTextRes(R.string.kt_s_registration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: setupViews sets isResubmit and the click handlers, and initData must
        // build the backgrounds, keys and prefs handle before refreshHouseholdState reads them.
        initView();
        setupViews();
        initData();
        loadFamilyForm();
    }

    protected void setupViews() {
        // isResubmit is derived once here, so it stays fixed for the life of the screen even if
        // the stored status later changes.
        accountStatus = new SpfUtil(HztApp.context,DefineBaseActivity.SHARESPF_SINGLN).getInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_STATUS,3);
        isResubmit = (accountStatus == 2);

        binding.chooseLayer1.ivIcon.setBackgroundResource(R.drawable.icon_household_register);
        final Drawable step1 = getResources().getDrawable(R.drawable.icon_step_1);
        binding.chooseLayer1.tvName.setCompoundDrawablesWithIntrinsicBounds(step1,null,null,null);
        binding.chooseLayer1.tvName.setCompoundDrawablePadding(ViewUtils.dipToPx(this,10f));
        binding.chooseLayer1.tvName.setText(R.string.kt_s_upload_household_register);

        binding.chooseLayer2.ivIcon.setBackgroundResource(R.drawable.icon_family_info);
        final Drawable step2 = getResources().getDrawable(R.drawable.icon_step_2);
        binding.chooseLayer2.tvName.setCompoundDrawablesWithIntrinsicBounds(step2,null,null,null);
        binding.chooseLayer2.tvName.setCompoundDrawablePadding(ViewUtils.dipToPx(this,10f));
        binding.chooseLayer2.tvName.setText(R.string.kt_s_upload_family_info);

        binding.chooseLayer1.getRoot().setOnClickListener(this::onHouseholdClick);
        binding.chooseLayer2.getRoot().setOnClickListener(this::onFamilyClick);
        // The title text acts as the submit button.
        binding.titleText.setOnClickListener(this::onSubmitClick);
    }

    private void onHouseholdClick(View view) {
        // Started for a result so that a Save there, which returns RESULT_OK, leads to
        // refreshHouseholdState.
        KtRouterUtil.createUploadHouseholdRegisterHelper().goForResult(this,requestCodeHousehold);
    }

    private void onFamilyClick(View view) {
        // The family form is started without a result request, so its state is picked up in
        // onResume instead.
        FamilyFormInfoUtils.restoreForms();
        KtRouterUtil.createFillBabyInfoFormHelper().setModify(isResubmit).go(view.getContext());
    }

    private void onSubmitClick(View view) {
        // Readiness is taken from the cached flags; when either step is incomplete, only a
        // one-button information dialog is shown.
        if (isReadyToSubmit()) {
            // Only the confirm button goes on to upload or submit.
            AppDialogHelper.createDialog(view.getContext(), "是否确认报名?", this::onSubmitConfirmed).show();
        } else {
            AppDialog.create(view.getContext()).setMessage("为确保申请成功，请将所有必需资料填写完成").setButton(DialogInterface.BUTTON_POSITIVE,R.string.common_sure).show();
        }
    }

    /**
     * Callback of the confirm dialog; every button except the positive one does nothing.
     */
    private void onSubmitConfirmed(int type) {
        if (type != DialogInterface.BUTTON_POSITIVE) return;
        uploadOrSubmit();
    }

    protected void initData() {
        binding.chooseLayer1.stateLabel.setVisibility(View.VISIBLE);
        binding.chooseLayer2.stateLabel.setVisibility(View.VISIBLE);
        final int radius = ViewUtils.dipToPx(this,4f);
        completeBackground = new ViewUtils.RoundDrawableBuilder().setColor(R.color.c_ff29ab91)
                .setCornerRadii(radius,0,radius,0)
                .build(this);
        pendingBackground = new ViewUtils.RoundDrawableBuilder().setColor(R.color.c_ffcccccc)
                .setCornerRadii(radius,0,radius,0)
                .build(this);
        spfUtil = new SpfUtil(this, ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO);
        Account account = AccountDao.getCurrentAccount();
        // The keys carry the userId, so one account never sees another account's saved photos.
        // They must be built exactly as in ActUploadHouseholdRegister.loadPhotoKeys.
        householdPhotoKey = ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO_OWNER_KEY + account.userId;
        babyPhotoKey = ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO_BABY_KEY + account.userId;
        // Both photos start out as not uploaded, so the first confirmed submit always goes through
        // uploadMissingPhoto.
        uploadedUrls.put(householdPhotoKey,"");
        uploadedUrls.put(babyPhotoKey,"");
        refreshHouseholdState();
    }

    protected void refreshHouseholdState() {
        final String ho = spfUtil.getString(householdPhotoKey,"");
        final String ba = spfUtil.getString(babyPhotoKey,"");
        // A step is done only when both saved values are non-empty; for example, a saved household
        // photo with no baby photo still shows the pending label.
        householdDone = (!CheckUtils.isEmpty(ho) && !CheckUtils.isEmpty(ba));
        binding.chooseLayer1.stateLabel.setText(householdDone ? R.string.state_complete : R.string.state_no_upload);
        binding.chooseLayer1.stateLabel.setBackground(householdDone ? completeBackground : pendingBackground);
    }

    protected void refreshFamilyState() {
        final BabyInfoBean babyInfo = FamilyFormInfoUtils.loadBabyInfo();

        // Status 2 only needs the huji part of the baby info complete, while other statuses need
        // the baby info fully valid. A null bean counts as not done in both cases.
        final boolean baby = !isResubmit ? null!=babyInfo && babyInfo.isValid() : null!=babyInfo && babyInfo.isHujiComplete();
        final ParentsBean parentInfo = FamilyFormInfoUtils.loadParentInfo();
        final boolean parent = null != parentInfo && parentInfo.isAllFilled();
        final GuardiansInfo guardInfo = FamilyFormInfoUtils.loadGuardiansInfo();
        final boolean guardian = null != guardInfo && guardInfo.isAllValid();
        // Example: on a first submit with baby and parents filled but guardians invalid,
        // familyDone is false. On a resubmit the same data gives true, because only the baby check
        // counts.
        familyDone = !isResubmit ? baby && guardian && parent : baby;
        binding.chooseLayer2.stateLabel.setText(familyDone ? R.string.state_complete : R.string.state_no_fill);
        binding.chooseLayer2.stateLabel.setBackground(familyDone ? completeBackground : pendingBackground);
    }

    protected boolean isReadyToSubmit() {
        return (householdDone && familyDone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the household card as it was.
        if (resultCode != RESULT_OK) return;
        if (requestCode == requestCodeHousehold) {
            refreshHouseholdState();
        }
    }

    protected void loadFamilyForm() {
        TaskPoolManager.execute(FamilyInfoFormProtocol.getStreetListProtocol(), this, this, new TaskPoolCallback() {
            @Override
            public boolean onFailed(int tag, HztException e) {
                return false;
            }

            @Override
            public void onSucceed(Object json) {

            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return from the baby-info form, so the family card
        // reflects whatever that form saved.
        refreshFamilyState();
    }

    protected void uploadOrSubmit() {
        // Each call does one step. With both URLs empty, the first call uploads the household
        // photo, its success callback calls this again to upload the baby photo, and the third
        // call submits.
        if (needsPhotoUpload()) {
            uploadMissingPhoto();
        }else {
            if(accountStatus == 3){
                submitFullForm();
            }else if(accountStatus == 2){
                submitPartialForm();
            }
        }
    }

    protected void submitFullForm() {
        final BabyInfoBean babyInfo = FamilyFormInfoUtils.loadBabyInfo();
        final ParentsBean parentInfo = FamilyFormInfoUtils.loadParentInfo();
        final GuardiansInfo guardInfo = FamilyFormInfoUtils.loadGuardiansInfo();
        final BabyRemarkBean remarkInfo = FamilyFormInfoUtils.loadRemarkInfo();
        // The guardian list is copied into a new ArrayList and sent with the baby, parent and
        // remark beans and both uploaded URLs.
        TaskPoolManager.execute(FamilyInfoFormProtocol.fillInfoProtocol(babyInfo, parentInfo, new ArrayList<>(guardInfo.guardians), remarkInfo, uploadedUrls.get(householdPhotoKey),uploadedUrls.get(babyPhotoKey)), this, this, new TaskPoolCallback() {
            @Override
            public boolean onFailed(int tag, HztException e) {
                return false;
            }

            @Override
            public void onSucceed(Object json) {
                // The reply is cast to String and passed as the message of the wait screen, with
                // verify state 0.
                navigateToResult((String) json);

            }

            public void navigateToResult(String status) {
                KtRouterUtil.createFillWaitHelper().setVerifyState(0).setMessage(status).go(ActOnlineApplyHost.this);
            }
        }, true);
    }

    protected void submitPartialForm() {
        final BabyInfoBean babyInfo = FamilyFormInfoUtils.loadBabyInfo();
        // Sends only the baby info and the two uploaded photo URLs.
        TaskPoolManager.execute(FamilyInfoFormProtocol.modifyInfoProtocol(babyInfo, uploadedUrls.get(householdPhotoKey),uploadedUrls.get(babyPhotoKey)), this, this, new TaskPoolCallback() {
            @Override
            public boolean onFailed(int tag, HztException e) {
                return false;
            }

            @Override
            public void onSucceed(Object json) {
                navigateToResult((String) json);
            }

            public void navigateToResult(String status) {
                KtRouterUtil.createFillWaitHelper().setVerifyState(0).setMessage(status).go(ActOnlineApplyHost.this);
            }
        }, true);
    }

    public void upLoadRes(String photoKey,String path) {
        try {
            // The constructor can throw FileNotFoundException for the given path; the catch below
            // shows a toast, and the chain stops without submitting.
            FileUploadTask task = new FileUploadTask(105, path, -1, -1, null, 1024 * 500L);//file上传图片
            TaskPoolManager.execute(task, this, this, new TaskPoolCallback() {
                @Override
                public boolean onFailed(int tag, HztException e) {
                    return false;
                }

                @Override
                public void onSucceed(Object json) {
                    // optString falls back to null when the result has no url field.
                    String url = task.getResultJson().optString("url",null);
                    uploadedUrls.put(photoKey,url);
                    // Calling uploadOrSubmit again either uploads the other missing photo or, once
                    // both URLs are set, submits.
                    uploadOrSubmit();
                }
            }, true);
        } catch (FileNotFoundException e) {
            KTToast.show(this,"添加文件失败");
            e.printStackTrace();
        }
    }

    protected boolean needsPhotoUpload() {
        // True while either key still maps to an empty URL.
        return (CheckUtils.isEmpty(uploadedUrls.get(householdPhotoKey)) || CheckUtils.isEmpty(uploadedUrls.get(babyPhotoKey)));
    }

    protected void uploadMissingPhoto(){
        // Uploads at most one photo per call, household before baby. The path is the value
        // ActUploadHouseholdRegister saved under the same key.
        if (CheckUtils.isEmpty(uploadedUrls.get(householdPhotoKey))) {
            upLoadRes(householdPhotoKey,spfUtil.getString(householdPhotoKey,""));
        }else if(CheckUtils.isEmpty(uploadedUrls.get(babyPhotoKey))){
            upLoadRes(babyPhotoKey,spfUtil.getString(babyPhotoKey,""));

        }
    }
}
