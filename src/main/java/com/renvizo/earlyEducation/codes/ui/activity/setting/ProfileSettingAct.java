/*
 * Shows the user's profile and lets the user edit parts of it. The ten setting rows get their
 * labels, arrows and visibility first. The profile then comes from ProfileDao or, if none is
 * stored, from ProfileProtocol, and showProfile renders it. The photo row offers camera capture or
 * gallery pick: onActivityResult turns the result into a file path, upLoadRes uploads it, and
 * saveAvatarUrl sends the returned URL, then stores it and redraws the avatar. TextWatcherImpl
 * caps input length, toggles each clear button and sets the shared modified flag, which makes
 * onBackPressed ask before leaving.
 */
package com.renvizo.earlyEducation.codes.ui.activity.setting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.protocol.FileUploadTask;
import com.renvizo.earlyEducation.codes.protocol.ProfileProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.OptDifferentHelper;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.ActProfileSettingBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;

import java.io.FileNotFoundException;
import java.util.Date;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.date.DateUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.alert.MMAlert;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ProfileSettingAct extends BaseDataBindingActivity<ActProfileSettingBinding> {

    /**
     * Set by text edits and relationship choices; while true, back press asks for confirmation.
     * SaveProfileCallback resets it after a successful save.
     */
    protected boolean modified = false;
    /**
     * Compares two different literals, so it is always false and every simpleMode branch below
     * takes its non-simple path.
     */
    boolean simpleMode = "CHANNEL_HP".equals("CHANNEL_HK");
    /**
     * Stays null until ProfileDao or the remote load supplies it; showProfile reads it without a
     * null check, so it must be set before that call.
     */
    Profile profile;

    @Override
    protected void initView() {
        
        toolbarHelper= ToolbarHelper.create(this,binding.toolbar)
                .setCenterTextRes(R.string.kt_title_profile_info)
                .setBackPressButton();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        
        // Rows are configured before any profile data exists, so showProfile only has to fill in
        // values.
        setupViews();

        // The stored profile is used when present; otherwise it is loaded asynchronously and
        // showProfile runs from that callback instead.
        profile = ProfileDao.getProfile();
        if(profile == null) {
            loadProfile();
        }
        else {
            showProfile();
        }
    }


    protected void setupViews() {
        hideItemArrows();
        setLabels();
        setupAvatarLayout();
        setItemVisibility();
        setupGroupVisibility();

        // set up callbacks
        binding.settingItem7.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String[] items = getResources().getStringArray(R.array.settings_image_chooser_items);
                // Chooser index 0 opens the camera and index 1 the gallery; any other index does
                // nothing.
                MMAlert.show(v.getContext(), items,idx -> {
                    if (idx == 0) {
                        captureImageFromCamera();
                    } else if (idx == 1) {
                        pickImageFromGallery();
                    }
                });
            }
        });
        binding.settingItem8.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] relations = getResources().getStringArray(R.array.relation_list);
                MMAlert.show(v.getContext(), relations,idx -> {
                    // The bounds check keeps relations[idx] valid; a choice only updates the label
                    // and marks the screen modified, and nothing is saved here.
                    if (idx < relations.length) {
                        modified = true;
                        binding.settingItem8.tvContent.setText(relations[idx]);
                    }
                });
            }
        });
    }

    protected void setLabels() {
        binding.settingItem7.tvTitle.setText(R.string.kt_item_label_photo);
        binding.settingItem5.tvTitle.setText(R.string.kt_item_label_name);
        binding.settingItem3.tvTitle.setText(R.string.kt_item_label_gender);
        binding.settingItem1.tvTitle.setText(R.string.kt_item_label_birthday);
        binding.settingItem9.tvTitle.setText(R.string.kt_item_label_street);
        binding.settingItem6.tvTitle.setText(R.string.kt_item_label_neighborhood);
        binding.settingItem0.tvTitle.setText(R.string.kt_item_label_address);
        binding.settingItem2.tvTitle.setText(R.string.kt_item_label_contact);
        binding.settingItem4.tvTitle.setText(R.string.kt_item_label_mobile);
        binding.settingItem8.tvTitle.setText(R.string.kt_item_label_relationship);
    }

    protected void setItemVisibility() {
        binding.settingItem7.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem5.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem3.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem1.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem9.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem6.tvContent.setVisibility(View.VISIBLE);
        binding.settingItem0.tvContent.setVisibility(View.VISIBLE);

        // In simpleMode the mobile row shows read-only text; otherwise it becomes an editable
        // phone field below.
        if (simpleMode) {
            binding.settingItem4.tvContent.setVisibility(View.VISIBLE);
        }

        // The contact row always hides its text view and shows an editable input with a hint
        // instead.
        binding.settingItem2.tvContent.setVisibility(View.GONE);
        binding.settingItem2.etInput.setVisibility(View.VISIBLE);
        binding.settingItem2.etInput.setHint(R.string.kt_hint_tips_14);
        if (!simpleMode) {
            binding.settingItem4.tvContent.setVisibility(View.GONE);
            binding.settingItem4.etInput.setVisibility(View.VISIBLE);
            // TYPE_CLASS_PHONE makes the keyboard show a phone keypad for this field.
            binding.settingItem4.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.settingItem4.etInput.setHint(R.string.kt_hint_tips_15);
        }
        binding.settingItem8.tvContent.setVisibility(View.VISIBLE);
    }

    private static void clearText(EditText editText,View v) {
        editText.setText("");
    }

    /**
     * Each call adds a new listener; one TextWatcherImpl serves both as text watcher and focus
     * listener, so the clear button reacts to typing and to focus. limit is the maximum character
     * count.
     */
    protected void bindClearWatcher(EditText input, ImageView clearButton, int limit) {
        clearButton.setOnClickListener(v -> clearText(input,v));
        TextWatcherImpl imp=new TextWatcherImpl(input, clearButton, limit);
        input.addTextChangedListener(imp);
        input.setOnFocusChangeListener(imp);
    }


    protected void hideItemArrows() {
        binding.settingItem7.arrow.setVisibility(View.GONE);
        binding.settingItem5.arrow.setVisibility(View.GONE);
        binding.settingItem3.arrow.setVisibility(View.GONE);
        binding.settingItem1.arrow.setVisibility(View.GONE);
        binding.settingItem9.arrow.setVisibility(View.GONE);
        binding.settingItem6.arrow.setVisibility(View.GONE);
        binding.settingItem0.arrow.setVisibility(View.GONE);
        binding.settingItem2.arrow.setVisibility(View.GONE);
        binding.settingItem4.arrow.setVisibility(View.GONE);
        binding.settingItem8.arrow.setVisibility(View.GONE);
    }

    protected void setupAvatarLayout() {
        // Only the photo row keeps its image view, sized to a 72dp square and cropped to fill; the
        // other rows hide theirs.
        ViewGroup.LayoutParams lp = binding.settingItem7.ivPhoto.getLayoutParams();
        lp.width = ViewUtils.dipToPx(this, 72.0F);
        lp.height = ViewUtils.dipToPx(this, 72.0F);
        binding.settingItem7.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.settingItem7.ivPhoto.setLayoutParams(lp);

        binding.settingItem5.ivPhoto.setVisibility(View.GONE);
        binding.settingItem3.ivPhoto.setVisibility(View.GONE);
        binding.settingItem1.ivPhoto.setVisibility(View.GONE);
        binding.settingItem9.ivPhoto.setVisibility(View.GONE);
        binding.settingItem6.ivPhoto.setVisibility(View.GONE);
        binding.settingItem0.ivPhoto.setVisibility(View.GONE);
        binding.settingItem2.ivPhoto.setVisibility(View.GONE);
        binding.settingItem4.ivPhoto.setVisibility(View.GONE);
        binding.settingItem8.ivPhoto.setVisibility(View.GONE);
    }

    protected void setupGroupVisibility() {
        // simpleMode hides the gender, street, neighborhood, address, contact and relationship
        // rows and the tips text.
        binding.settingItem3.getRoot().setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        binding.settingItem9.getRoot().setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        binding.settingItem6.getRoot().setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        binding.settingItem0.getRoot().setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        binding.settingItem2.getRoot().setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        binding.settingItem8.getRoot().setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        binding.tvTips.setVisibility(simpleMode ? View.GONE : View.VISIBLE);
    }

    protected void loadProfile() {
        // Runs ProfileProtocol on the task pool; on success the result is cast to Profile, stored
        // and rendered, while a failure leaves profile null and the rows empty.
        TaskPoolManager.execute(ProfileProtocol.getProfileProtocol(), this, this,
                new TaskPoolCallback() {

                    public void applyProfile(Profile p) {
                        profile = p;
                        showProfile();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        applyProfile((Profile) obj);
                    }

                    @Override
                    public boolean onFailed(int errId, HztException e) {
                        return false;
                    }
                }, true);
    }

    protected void showProfile() {
        binding.settingItem5.tvContent.setText(profile.name);
        // Gender 1 selects the first fixed label and any other value the second.
        binding.settingItem3.tvContent.setText(profile.gender == 1 ? "\u5973" : "\u7537");
        // A birthday at epoch millis 0 counts as unset and shows empty; any other value is
        // formatted as yyyy-MM-dd.
        String str = profile.birthDay.getTimeInMillis() == 0 ? ""
                : DateUtil.DataUtilFormatEnum.yyyy_MM_dd.createFormat().format(new Date(profile.birthDay.getTimeInMillis()));
        binding.settingItem1.tvContent.setText(str);
        binding.settingItem9.tvContent.setText(profile.street);
        // The same row shows neighborhood in simpleMode and committee otherwise.
        if (simpleMode) {
            binding.settingItem6.tvContent.setText(profile.neighborhood);
        } else {
            binding.settingItem6.tvContent.setText(profile.committee);
        }
        binding.settingItem0.tvContent.setText(profile.address);

        loadAvatar(profile.photo);

        // Both literals are equal, so this is always true and hides the contact, mobile and
        // relationship rows after every load, even though they are still filled below.
        if ("CHANNEL_HP".equals("CHANNEL_HP")) {
            binding.settingItem2.getRoot().setVisibility(View.GONE);
            binding.settingItem4.getRoot().setVisibility(View.GONE);
            binding.settingItem8.getRoot().setVisibility(View.GONE);
        }

        // The inputs are filled before bindClearWatcher attaches its watcher, so this initial fill
        // does not set modified.
        binding.settingItem2.etInput.setText(profile.whoName);
        if (!simpleMode) {
            binding.settingItem4.etInput.setText(encodePhone(profile.whoMobile));
        } else {
            binding.settingItem4.tvContent.setText(encodePhone(profile.mobile));
        }

        binding.settingItem8.tvContent.setText(profile.who);

        // The contact name is capped at 10 characters; the mobile input gets an 11-character cap
        // only in simpleMode.
        bindClearWatcher(binding.settingItem2.etInput, binding.settingItem2.ivClear, 10);
        if (simpleMode) {
            bindClearWatcher(binding.settingItem4.etInput, binding.settingItem4.ivClear, 11);
        }
    }

    /**
     * Placeholder and error images are both the default icon, so an empty or failing URL leaves
     * the default avatar.
     */
    protected void loadAvatar(String photo) {
        ImageLoad.into(this,binding.settingItem7.ivPhoto)
                .setUrl(photo)
                .setPlaceholderResId(R.drawable.default_user_icon)
                .setErrorResId(R.drawable.default_user_icon)
                .load();
    }



    /**
     * The positive button closes the activity; SaveProfileCallback calls this after a successful
     * save.
     */
    protected void showModifySucceed() {
        AppDialog.create(this)
                .setMessage(getString(R.string.common_modify_succeed))
                .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure).setDialogClickListener(new AppDialog.OnClickListener() {
            @Override
            public void onDialogClick(int id) {
                finish();
            }
        }).show();
    }


    protected void updateClearButton(EditText input, ImageView clearButton) {
        // The button shows only when the field has focus and text; INVISIBLE keeps its space, so
        // the row does not shift.
        boolean show = input.hasFocus() && input.getText().length() > 0;
        clearButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * One instance per input; it holds that input's clear button and length cap.
     */
    class TextWatcherImpl implements TextWatcher,View.OnFocusChangeListener{

        private int maxLength;
        private EditText input;
        private ImageView clearButton ;

        public TextWatcherImpl(EditText input, ImageView clearButton, int limit) {
            this.input = input;
            this.clearButton = clearButton;
            this.maxLength = limit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text longer than maxLength is cut back to its first maxLength characters and the
            // cursor is clamped. Example: limit 10, a paste makes 13 characters with the cursor at
            // 13, so the text becomes the first 10 and the cursor moves to 10.
            Editable e = input.getText();
            int len = e.length();
            if (len > maxLength) {
                KTToast.show(input.getContext(), input.getContext().getString(
                        R.string.limit_word), Toast.LENGTH_SHORT);
                int selEndIndex = Selection.getSelectionEnd(e);
                String str = e.toString();
                String newStr = str.substring(0, maxLength);
                // setText re-enters onTextChanged, but the text is then exactly maxLength, so the
                // nested call only refreshes the clear button.
                input.setText(newStr);
                e = input.getText();
                int newLen = e.length();
                if (selEndIndex > newLen) {
                    selEndIndex = e.length();
                }
                Selection.setSelection(e, selEndIndex);
            }
            updateClearButton(input, clearButton);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change marks the screen modified, including truncation and clearing.
            modified = true;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            updateClearButton(input, clearButton);
        }
    }

    @Override
    public void onBackPressed() {
        // The positive button finishes without saving; the negative button only closes the dialog.
        if (modified) {
            AppDialog.create(this)
                    .setTitle(Integer.valueOf(R.string.title_hint))
                    .setMessage(R.string.profile_confirm_message)
                    .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure)
                    .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel)
                    .setDialogClickListener(new AppDialog.OnClickListener() {
                        @Override
                        public void onDialogClick(int id) {
                            if (id == DialogInterface.BUTTON_POSITIVE) {
                                finish();
                            }
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Content Uri of the MediaStore row created for a camera capture; onActivityResult reads it,
     * or deletes it on cancel.
     */
    private Uri pendingImageUri;

    private void pickImageFromGallery() {
        PermissionUtil.requestStoragePermission(this,new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                // Picks from the external image collection through a chooser; the result comes
                // back under request code 20.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                Intent wrapperIntent = Intent.createChooser(intent, null);
                startActivityForResult(wrapperIntent, 20);
            }
        });
    }

    private void captureImageFromCamera() {
        PermissionUtil.requestCameraAndStorage(this,new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String state = Environment.getExternalStorageState();
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        ContentValues values = new ContentValues();
                        // Inserting empty ContentValues creates an image row whose Uri goes out as
                        // EXTRA_OUTPUT, so the camera writes the full image there; the result
                        // comes back under request code 21.
                        pendingImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri);
                        startActivityForResult(getImageByCamera,
                                21);
                    } else {
                        KTToast.show(getApplicationContext(),
                                getString(R.string.kt_add_sdcard),
                                Toast.LENGTH_LONG);
                    }
                } else {
                    // If storage is not mounted, only a toast is shown and no camera is launched.
                    KTToast.show(ProfileSettingAct.this, getString(R.string.kt_not_sdcard),
                            Toast.LENGTH_LONG);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures upload nothing; a cancelled capture drops its
        // empty MediaStore row.
        if (resultCode != RESULT_OK) {
            // Only a capture leaves a row behind to remove; a cancelled gallery pick has nothing
            // to undo.
            if (requestCode == 21 && pendingImageUri != null) {
                getContentResolver().delete(pendingImageUri, null, null);
                pendingImageUri = null;
            }
            return;
        }

        String path;
        switch (requestCode) {
            case 20: {
                if (data == null || data.getData() == null) {
                    KTToast.showResource(this, R.string.kt_cannot_loading_picture, Toast.LENGTH_LONG);
                    return;
                }
                // The Uri path is a fallback; when the MediaStore query works, the DATA column
                // replaces it with the file-system path.
                path = data.getData().getPath();

                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                try {
                    // managedQuery ties the cursor to the activity lifecycle; any exception is
                    // logged and the fallback path is kept.
                    Cursor cursor = this.managedQuery(uri, proj, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                        cursor.moveToFirst();
                        path = cursor.getString(column_index);
                    }
                } catch (Exception e) {
                    ktlog.logException(e.getMessage(),e);
                }

                upLoadRes(path);
                break;
            }
            case 21:
                // A capture's path comes only from the DATA column of pendingImageUri; if the
                // query fails, null is passed on to upLoadRes.
                path = null;
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = this.managedQuery(pendingImageUri, proj, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                        cursor.moveToFirst();
                        path = cursor.getString(column_index);
                    }
                } catch (Exception e) {
                    ktlog.logException(e.getMessage(),e);
                }

                upLoadRes(path);
                break;
        }
    }

    public void upLoadRes(String path) {
        try {
            // The constructor can throw FileNotFoundException, which the catch below reports with
            // a fixed toast.
            FileUploadTask upTask = new FileUploadTask(105, path, -1,-1,null,500 * 1024);

          TaskPoolManager.execute(upTask, this, this, new TaskPoolCallback() {
                public void avatarUploaded() {
                    // optString with a null default gives null when the response has no "url" key.
                    String url = upTask.getResponseJson().optString("url", null);
                    saveAvatarUrl(url);
                }

                @Override
                public void onSucceed(Object obj) {
                    avatarUploaded();
                }

                @Override
                public boolean onFailed(int errCode, HztException e) {
                    return false;
                }
            },true);
        } catch (final FileNotFoundException e) {
            KTToast.show(this, "添加文件失败");
            e.printStackTrace();
        }
    }

    protected void saveAvatarUrl(final String url) {
        // Local copies change only after the server accepts the URL: the in-memory profile,
        // ProfileDao and the image view, then NK_UPDATE_USER_INFO is posted through
        // NotificationManager.
        TaskPoolManager.execute(OptDifferentHelper.createProfileProtocol(url), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object obj) {
                if (profile != null) {
                    profile.photo = url;
                }
                ProfileDao.setProfileText(url);
                loadAvatar(url);
                NotificationManager.getInstance().post(NKey.NK_UPDATE_USER_INFO, true);
            }

            @Override
            public boolean onFailed(int errCode, HztException e) {
                return false;
            }
        },true);
    }

    /**
     * Masks the middle four digits of an 11-character number, for example 12345678901 becomes
     * 123****8901; null or any other length is returned unchanged.
     */
    public static String encodePhone(String phoneNum) {
        if(phoneNum != null && phoneNum.length() == 11) {
            return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        } else {
            return phoneNum;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_profile_setting;
    }
}
