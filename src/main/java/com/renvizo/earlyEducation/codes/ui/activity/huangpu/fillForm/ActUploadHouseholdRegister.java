/*
 * Lets the user pick a household-owner-page photo and a baby-page photo from the camera or the
 * album, each shown in its own UploadPhotoModuleHelper cell. A photo click records the target cell
 * in currentPhotoTarget, and the chooser starts the camera with request 21 or the picker with
 * request 20. onActivityResult turns the returned URI into a file path through the MediaStore DATA
 * column, and setPhotoPath loads it into that cell. Save writes both values under per-user
 * SharedPreferences keys that ActOnlineApplyHost also builds, and returns RESULT_OK. Pressing back
 * after a change asks before leaving.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.helper.UploadPhotoModuleHelper;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.databinding.ActUploadHouseholdRegisterBinding;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.alert.MMAlert;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActUploadHouseholdRegister extends BaseDataBindingActivity<ActUploadHouseholdRegisterBinding> {

    /**
     * Name of the SharedPreferences file that holds the saved photo values.
     */
    public static final String SHARESPF_HOUSEHOLD_REGISTER_PHOTO = SystemUtil.getAppPackageName() + ".household_register_photo";
    /**
     * Key prefixes that end in a dot, with the userId appended; for example, userId 42 gives the
     * owner prefix followed by 42. ActOnlineApplyHost builds the same keys to read the values
     * back.
     */
    public static final String SHARESPF_HOUSEHOLD_REGISTER_PHOTO_OWNER_KEY = SystemUtil.getAppPackageName() + ".household_register_photo_owner_key" + ".";
    public static final String SHARESPF_HOUSEHOLD_REGISTER_PHOTO_BABY_KEY = SystemUtil.getAppPackageName() + ".household_register_photo_baby_key" + ".";

    private UploadPhotoModuleHelper householdPhotoHelper;
    private UploadPhotoModuleHelper babyPhotoHelper;
    private Account account;
    private String householdPhotoKey;
    private String babyPhotoKey;
    private Uri cameraImageUri;
    private SpfUtil spfUtil;
    /**
     * The cell the next photo goes to: 0 is household, 1 is baby, and -1 means no photo has been
     * clicked yet.
     */
    private int currentPhotoTarget = -1;
    /**
     * Set by setPhotoPath and read by onBackPressed to decide whether to ask before leaving. Save
     * calls finish directly, so saving never prompts.
     */
    private boolean photoChanged = false;

    @Override protected int getLayoutId() { return R.layout.act_upload_household_register; }
    @Override protected void initView() {
        toolbarHelper = ToolbarHelper.create(this,binding.toolbar)
                .setCenterTextRes(R.string.kt_s_upload_household_register)
              .setBackButton()
              .setTextButton(3, R.string.common_save, new View.OnClickListener() {
                  @Override public void onClick(View view) {
                      // The household photo is checked before the baby photo, so with both missing
                      // only the household toast shows, and nothing is written unless both are
                      // present.
                      if (CheckUtils.isEmpty(householdPhotoHelper.getImageUrl())) {
                          KTToast.show(view.getContext(),"请上传户主页照片！");
                      } else if (CheckUtils.isEmpty(babyPhotoHelper.getImageUrl())) {
                          KTToast.show(view.getContext(),"请上传宝宝页照片！");
                      } else {
                          spfUtil.putString(householdPhotoKey, householdPhotoHelper.getImageUrl());
                          spfUtil.putString(babyPhotoKey, babyPhotoHelper.getImageUrl());
                          KTToast.showResource(view.getContext(), R.string.common_save_success);
                          // RESULT_OK is what makes ActOnlineApplyHost re-read the saved values.
                          setResult(RESULT_OK);
                          finish();
                      }
                  }
              });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // loadPhotoKeys must come first, since initViews reads prefs using the keys it builds.
        loadPhotoKeys();
        initViews();
    }

    protected void loadPhotoKeys() {
        // account.userId is read directly, so a current account is required here.
        account = AccountDao.getCurrentAccount();
        spfUtil = new SpfUtil(this,SHARESPF_HOUSEHOLD_REGISTER_PHOTO);
        householdPhotoKey = SHARESPF_HOUSEHOLD_REGISTER_PHOTO_OWNER_KEY + account.userId;
        babyPhotoKey = SHARESPF_HOUSEHOLD_REGISTER_PHOTO_BABY_KEY + account.userId;
    }

    protected void initViews() {
        binding.pageLabel.setText(Html.fromHtml(getString(R.string.kt_s_upload_tips)));
        // Each cell starts from the value saved under its key, or null when nothing has been saved
        // yet. The household helper drives secondCell and the baby helper drives firstCell.
        householdPhotoHelper = UploadPhotoModuleHelper.create(binding.secondCell)
                                                      .setTitleRes(R.string.k_s_huzhu_title)
                                                      .setPlaceholderRes(R.drawable.bg_huzhu)
                                                      .setImageUrl(spfUtil.getString(householdPhotoKey,null))
                                                      .setSubtitleAndBadgeRes(R.string.kt_s_add_household_register_tips_1,R.string.kt_s_add_household_register_tips_1)
                                                      .setClickListener(new UploadPhotoModuleHelper.IClickListener() {
                                                          @Override public void onPhotoClick() {
                                                              // Recorded before the chooser opens so that the
                                                              // asynchronous result lands in this cell.
                                                              currentPhotoTarget = 0;
                                                              showImageChooser();
                                                          }
                                                          @Override public void onActionClick() {
                                                              // Both cells' action clicks show exampleLayer, and a
                                                              // tap on exampleLayer hides it again.
                                                              showUploadButton();
                                                          }
                                                      }).bind();
        babyPhotoHelper = UploadPhotoModuleHelper.create(binding.firstCell)
                                                  .setTitleRes(R.string.k_s_baobao_title)
                                                  .setPlaceholderRes(R.drawable.bg_baobao)
                                                  .setImageUrl(spfUtil.getString(babyPhotoKey,null))
                                                  .setSubtitleRes(R.string.kt_s_add_household_register_tips_1)
                                                  .setClickListener(new UploadPhotoModuleHelper.IClickListener() {
                                                      @Override public void onPhotoClick() {
                                                          currentPhotoTarget = 1;
                                                          showImageChooser();
                                                      }
                                                      @Override public void onActionClick() {
                                                          showUploadButton();
                                                      }
                                                  }).bind();
        binding.exampleLayer.setOnClickListener(this::hideUploadButton);
    }

    private void hideUploadButton(View v) {
        binding.exampleLayer.setVisibility(View.GONE);
    }

    protected void showUploadButton() {
        binding.exampleLayer.setVisibility(View.VISIBLE);
    }

    protected void showImageChooser() {
        MMAlert.show(this, getResources().getStringArray(R.array.settings_image_chooser_items), this::onImageSourceChosen);
    }

    private void onImageSourceChosen(int which) {
        // Indices follow the order of settings_image_chooser_items, and any other index is
        // ignored.
        if (which == 0) {
            takePhoto();
        } else if (which == 1) {
            pickFromAlbum();
        }
    }

    private void pickFromAlbum() {
        PermissionUtil.requestStoragePermission(this, new RequestPermissionSimple() {
            @Override public void onGranted() {
                // Request code 20 routes the picked image to the album branch of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(intent, null);
                startActivityForResult(chooserIntent, 20);
            }
        });
    }

    /**
     * 调用摄像头拍照
     */
    private void takePhoto() {
        PermissionUtil.requestCameraAndStorage(this, new RequestPermissionSimple() {
            @Override public void onGranted() {
                // Without mounted external storage, a toast is shown and no camera is started.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        ContentValues values = new ContentValues();
                        // Inserts an empty MediaStore row to get a URI for the camera to write
                        // into. It is kept in cameraImageUri so the result can be queried, or
                        // deleted on cancel.
                        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        startActivityForResult(captureIntent, 21);
                    } else {
                        KTToast.show(getApplicationContext(), getString(R.string.kt_add_sdcard),1);
                    }
                } else {
                    KTToast.show(ActUploadHouseholdRegister.this, getString(R.string.kt_not_sdcard),1);
                }
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // On a cancelled capture, deletes the empty row inserted in takePhoto so that no blank
            // image entry is left behind.
            if (requestCode == 21 && cameraImageUri != null) {
                getContentResolver().delete(cameraImageUri, null, null);
                cameraImageUri = null;
            }
            return;
        }
        switch (requestCode) {
            case 20: {// 相册选择结果
                String picPath = null;
                if (data != null && data.getData() != null) {
                    // The raw URI path is a fallback that stays if the DATA query throws; a query
                    // that runs replaces it with the column value.
                    picPath = data.getData().getPath();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    try {
                        Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                            cursor.moveToFirst();
                            picPath = cursor.getString(column_index);
                        }
                    } catch (Exception ex) {
                        ktlog.logException(ex.getMessage(), ex);
                    }
                    setPhotoPath(picPath);
                } else {
                    KTToast.showResource(this,R.string.kt_cannot_loading_picture,1);
                }
                break;
            }
            case 21: {// 相机 拍照结果
                if (resultCode != RESULT_OK) return;
                String picPath = null;
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Camera results have no fallback path: if the query fails, picPath stays null
                    // and setPhotoPath reports an error.
                    Cursor cursor = managedQuery(cameraImageUri, proj, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                        cursor.moveToFirst();
                        picPath = cursor.getString(column_index);
                    }
                } catch (Exception ex) {
                    ktlog.logException(ex.getMessage(), ex);
                }
                setPhotoPath(picPath);
                break;
            }
        }
    }

    protected void setPhotoPath(String path) {
        // An empty path leaves both cells and photoChanged unchanged.
        if (CheckUtils.isEmpty(path)) {
            KTToast.showResource(this, R.string.kt_cannot_loading_picture);
            ktlog.error("setupPhoto : picPath is null!!!!!");
            return;
        }
        if (currentPhotoTarget == 0) {
            householdPhotoHelper.loadImage(path);
        } else if (currentPhotoTarget == 1) {
            babyPhotoHelper.loadImage(path);
        }
        // Set even when currentPhotoTarget is -1 and no cell was updated.
        photoChanged = true;
    }

    @Override public void onBackPressed() {
        // With no changes, back leaves at once; with changes, a confirm dialog decides.
        if (photoChanged) {
            confirmExit();
        } else {
            super.onBackPressed();
        }

    }

    protected void confirmExit() {
        AppDialogHelper.createDialog(this, R.string.kt_s_upload_photo_back_tips, new AppDialog.OnClickListener() {
            @Override
            public void onDialogClick(int buttonWhich) {
                // Only the positive button leaves the screen, and it leaves without saving. Any other button
                // keeps the user on the page.
                if (buttonWhich == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
            }
        }).show();
    }
}
