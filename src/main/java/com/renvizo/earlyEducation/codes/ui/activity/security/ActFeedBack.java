/*
 * Feedback form where the user picks a server-loaded type in a flow layout, writes up to 200
 * characters, may attach up to three images and may give a contact. Image choices are shared with
 * the picker screens through the ImageSelectUtil singleton, tagged with "ActFeedBack", and
 * refreshImages pulls the current list back into the three slots. Submitting checks the text, the
 * type and, for types that need it, the contact. It then uploads images one at a time: each upload
 * success re-enters submit, which starts the next upload or, when none is left, posts the feedback
 * with the uploaded file list and closes the screen.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.protocol.FileUploadTask;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity.album.ImageSelectActivity;
import com.renvizo.earlyEducation.codes.ui.activity.security.bean.FeedBackTypeBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.databinding.ActFeedBackBinding;
import com.renvizo.earlyEducation.databinding.KtCellFeedBackTypeItemBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.CountableTextWatcher;
import com.renvizo.earlyEducation.tool.SimpleTextWatcher;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.FlowLayout;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActFeedBack extends BaseDataBindingActivity<ActFeedBackBinding> {
    /**
     * Three fixed slots; refreshImages decides which slots show images, which one is the add
     * button and which are hidden.
     */
    private ImageView[] imageViews;
    /**
     * The list last taken from ImageSelectUtil; an entry with an empty filePath still needs
     * uploading, and a successful upload writes the returned url into it.
     */
    private List<ImageEntry> imageEntries;

    /**
     * An index into types, not a type code; -1 means nothing is selected, and a router link can
     * preset it.
     */
    @RouterField(value = "selectedTypeIdx")
    public int mSelectedTypeIdx = -1;
    @RouterField(value = "text")
    public String mText;
    @RouterField(value = "contact")
    public String mContact;
    /**
     * The same list object is handed to flowAdapter, so the adapter and the submit checks see the
     * same entries.
     */
    List<FeedBackTypeBean> types = new ArrayList<>();
    MyFlowAdapter flowAdapter;

    /**
     * 点击图片
     */
    private View.OnClickListener picClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The slot's two tags, set in initViews and refreshImages, decide the target: the add
            // button opens ImageSelectActivity, and an image slot opens FilterImageActivity at its
            // own index.
            PermissionUtil.requestStoragePermission(ActFeedBack.this, new RequestPermissionSimple() {
                @Override
                public void onGranted() {
                    int idx = (int) view
                            .getTag(R.id.feedback_item_id_tag);
                    boolean isAddPicBtn = (boolean) view.getTag(R.id.feedback_is_add_pic_btn);
                    Intent intent = null;
                    // This tag is what onImageSelectionChanged checks, so only selections started
                    // from this screen trigger a refresh.
                    ImageSelectUtil.getInstance().setData("ActFeedBack");
                    ImageSelectUtil.getInstance().setListener(imageSelectedListener);
                    ImageSelectUtil.getInstance().setImages(imageEntries);
                    if (isAddPicBtn) {
                        intent = new Intent(view.getContext(), ImageSelectActivity.class);
                        ImageSelectUtil.getInstance().setPosition(3);
                        ImageSelectUtil.getInstance().setSelectable(false);
                    } else {
                        intent = new Intent(view.getContext(), FilterImageActivity.class);
                        intent.putExtra("no_use_just_to_show_filter_activity", 0);
                        ImageSelectUtil.getInstance().setIndex(idx);
                        ImageSelectUtil.getInstance().setMultiple(true);
                    }
                    view.getContext().startActivity(intent);
                }
            });
        }
    };

    private ImageSelectUtil.OnImageSelectedListener imageSelectedListener = o -> onImageSelectionChanged(o);

    @Override
    protected int getLayoutId() {
        return R.layout.act_feed_back;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterTextRes(R.string.kt_item_label_feedback)
                .setBackPressButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initViews must run before loadFeedBackTypes, because the types callback uses flowAdapter
        // and binding.flowLayout.
        initViews();
        loadFeedBackTypes();
    }

    private void initViews() {
        flowAdapter = new MyFlowAdapter();
        // The select listener only records the index from each selection event; the type itself is
        // looked up at submit time.
        binding.flowLayout.setUnlimitedSelection(true)
                .setSelectListener((index, isChanged) -> onTypeSelected(index, isChanged))
                .setAdapter(flowAdapter);

        // The watcher limits the content to 200 characters, updates tvCount and passes each change
        // to onTextChanged, which keeps a trimmed copy in mText.
        binding.etContent.addTextChangedListener(new CountableTextWatcher(200, binding.etContent, binding.tvCount, s -> onTextChanged(s))
                .setExclusiveLimit(false));
        // Text passed in through the router is put back into the field.
        if (!TextUtils.isEmpty(mText)) {
            binding.etContent.setText(mText);
        }
        binding.etContent.setOnTouchListener((v, event) -> onContentTouch(v, event));


        imageViews = new ImageView[]{binding.ivPic1, binding.ivPic2, binding.ivPic3};
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setTag(R.id.feedback_item_id_tag, i);
            imageViews[i].setOnClickListener(picClickListener);
            // At first only slot 0 is the add button; refreshImages, called just below, recomputes
            // this from the selected images.
            imageViews[i].setTag(R.id.feedback_is_add_pic_btn, i == 0 ? true : false);
            imageViews[i].setBackground(new ViewUtils.StateListDrawableBuilder()
                    .setStrokeWidth(ViewUtils.dipToPx(this, 1f))
                    .addState(R.color.white, R.color.c_ffcccccc)
                    .setFadeEnabled(false)
                    .build(this));
        }
        refreshImages();

        binding.etContact.setOnTouchListener((v, event) -> onContactTouch(v, event));
        binding.etContact.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The contact is trimmed on every change, so a contact of spaces only counts as
                // empty in onSubmitClick.
                mContact = editable.toString().trim();
            }
        });

        binding.layoutSubmit.tvSubmit.setText(R.string.common_submit);
        binding.layoutSubmit.btnSubmit.setOnClickListener((v) -> onSubmitClick(v));

    }

    private void onTypeSelected(int index, boolean isSelected) {
        mSelectedTypeIdx = index;
    }

    private void onTextChanged(String s) {
        mText = s.trim();
    }

    /**
     * When the content field can scroll, the parent is asked to stop intercepting touches so a
     * drag scrolls the text; the request is dropped on ACTION_UP. Returning false lets the field
     * still handle the event itself.
     */
    private boolean onContentTouch(View v, MotionEvent ev) {
        if (v.getId() == R.id.et_content) {
            if (SystemUtil.canScrollVertically(binding.etContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Same scrolling hand-off as onContentTouch, for the contact field.
     */
    private boolean onContactTouch(View v, MotionEvent ev) {
        if (v.getId() == R.id.et_contact) {
            if (SystemUtil.canScrollVertically(binding.etContact)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Checks run in order: non-empty text, a type index inside types, then a contact for types
     * with needMobile. For example, with three types loaded and mSelectedTypeIdx at -1 or 3, the
     * user is asked to choose a type.
     */
    private void onSubmitClick(View v) {
        if (TextUtils.isEmpty(mText)) {
            showToast("请先输入反馈问题或投诉内容");
            return;
        }
        if (mSelectedTypeIdx < 0 || mSelectedTypeIdx >= types.size()) {
            showToast("请选择反馈类型");
            return;
        }
        FeedBackTypeBean type = types.get(mSelectedTypeIdx);
        if (type.needMobile && TextUtils.isEmpty(mContact)) {
            AppDialogHelper.createDialog(v.getContext())
                    .setTitle((Object) "温馨提示")
                    .setMessage(type.name + "类反馈需要输入您的联系方式")
                    .setButton(DialogInterface.BUTTON_POSITIVE, Integer.valueOf(R.string.kt_s_i_know))
                    .show();
            return;
        }
        submit();
    }

    /**
     * Only a change tagged "ActFeedBack" refreshes the slots; a null or other tag is ignored.
     */
    private void onImageSelectionChanged(Object data) {
        if (data != null && data.equals("ActFeedBack")) {
            refreshImages();
        }
    }

    /**
     * Fills the first min(n, 3) slots with images, makes the next slot the add button and hides
     * the rest. With 1 image: slot 0 shows it, slot 1 is the add button and slot 2 is invisible.
     * With 3 images there is no add button, and with 0 images only slot 0 is shown, as the add
     * button.
     */
    private void refreshImages() {
        int validCount = 0;
        imageEntries = ImageSelectUtil.getInstance().takeImages();
        int count = Math.min(imageEntries.size(), imageViews.length);
        for (int i = 0; i < count; i++) {
            validCount++;
            ImageLoad.into(this, imageViews[i]).setUrl(imageEntries.get(i).actualPath)
                    .setShrink(ImageShrink.MEDIUM)
                    .load();
            imageViews[i].setTag(R.id.feedback_is_add_pic_btn, false);
            imageViews[i].setVisibility(View.VISIBLE);
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // At most one slot becomes the add button, and only when some slot is still free.
        if (validCount < imageViews.length) {
            imageViews[validCount].setImageDrawable(null);
            imageViews[validCount].setImageResource(R.drawable.add_pic_plus);
            imageViews[validCount].setTag(R.id.feedback_is_add_pic_btn, true);
            imageViews[validCount].setVisibility(View.VISIBLE);
            imageViews[validCount].setScaleType(ImageView.ScaleType.CENTER);
            validCount++;
        }
        // Slots past the add button are INVISIBLE rather than GONE, so they keep their space in
        // the layout.
        if (validCount < imageViews.length) {
            for (int i = validCount; i < imageViews.length; i++) {
                imageViews[i].setTag(R.id.feedback_is_add_pic_btn, false);
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads the feedback types; an empty or missing list shows a toast and closes the screen.
     * Otherwise the list replaces types, and the first entry whose type code is 1 is selected by
     * default.
     */
    private void loadFeedBackTypes() {
        TaskPoolManager.execute(FeedBackProtocol.createTypesProtocol(),
                this, this, new SimpleTaskPoolCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        handleTypes((List<FeedBackTypeBean>) result);
                    }

                    public void handleTypes(List<FeedBackTypeBean> list) {
                        if (CheckUtils.isCollectionEmpty(list)) {
                            showInvalidDataToast();
                            finish();
                            return;
                        }
                        types.clear();
                        types.addAll(list);
                        flowAdapter.setTypes(types);

                        int defaultSelection = -1;
                        for (int i = 0; i < types.size(); i++) {
                            if (types.get(i).type == 1) {
                                defaultSelection = i;
                                break;
                            }
                        }
                        if (defaultSelection >= 0 && defaultSelection < types.size()) {
                            binding.flowLayout.setItemSelected(defaultSelection, true);
                        }

                    }
                }, true);
    }

    /**
     * Builds one cell per feedback type and reuses recycled cells by keeping their data binding in
     * the view tag.
     */
    private class MyFlowAdapter extends FlowLayout.FlowAdapter {
        List<FeedBackTypeBean> types;

        public void setTypes(List<FeedBackTypeBean> types) {
            this.types = types;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before setTypes is called, types is null, so the layout gets zero items.
            return CheckUtils.isCollectionEmpty(types) ? 0 : types.size();
        }

        @Override
        public Object getItem(int position) {
            return CheckUtils.isCollectionEmpty(types) ? null : types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            View layoutView;
            KtCellFeedBackTypeItemBinding cellView;
            // A new cell is inflated only when there is no recycled view to reuse.
            if (null == convertView) {
                cellView = DataBindingUtil.inflate(LayoutInflater.from(context)
                        , R.layout.kt_cell_feed_back_type_item
                        , parent
                        , false);
                layoutView = cellView.getRoot();
                layoutView.setTag(cellView);
            } else {
                layoutView = convertView;
                cellView = (KtCellFeedBackTypeItemBinding) layoutView.getTag();
            }
            cellView.tvType.setText(types.get(position).name);
            return layoutView;
        }
    }

    /**
     * Number of uploads finished in the current submit round; resetUpload sets it back to 0.
     */
    int uploadedCount = 0;

    /**
     * Created on the first upload and reused while submit re-enters; resetUpload dismisses it and
     * clears the field.
     */
    MediaUploadProgressDialog uploadProgressDialog;

    /**
     * Also the loop step of the upload chain: each upload success calls back into submit. While an
     * entry still lacks a url, it updates the dialog and uploads the next one; otherwise it closes
     * the dialog and posts the feedback.
     */
    private void submit() {
        if (isNeedUploadMedia()) {
            if (null == uploadProgressDialog) {
                uploadProgressDialog = new MediaUploadProgressDialog(this);
                uploadProgressDialog.setCanceledOnTouchOutside(false);
                // With touches outside ignored and the back key consumed, only code can close the
                // dialog during an upload.
                uploadProgressDialog.setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
            }
            // The total is the full list size; for example, 3 images with 1 uploaded shows 1 of 3.
            uploadProgressDialog.setTotal(imageEntries.size());
            uploadProgressDialog.setProgress(uploadedCount);
            if (!uploadProgressDialog.isShowing()) {
                uploadProgressDialog.show();
            }
            upLoadMedia();
        } else {
            resetUpload();
            submitFeedBack();
        }
    }

    /**
     * Returns true, consuming the event, only for a back key with a repeat count of 0; every other
     * key is left to the dialog.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return false;
    }


    /**
     * 是否需要上传图片
     */
    public boolean isNeedUploadMedia() {
        if (CheckUtils.isCollectionEmpty(imageEntries)) {
            return false;
        }
        if (imageEntries.size() == 1) {
            if (imageEntries.get(0).id2 == -2L) {
                return false;
            }
        }
        if (imageEntries.size() > 0) {
            for (ImageEntry img : imageEntries) {
                if (img.id2 == -2L) {
                    continue;
                }
                if (CheckUtils.isEmpty(img.filePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重置上传状态
     */
    protected void resetUpload() {
        uploadedCount = 0;
        if (null == uploadProgressDialog) {
            return;
        }
        uploadProgressDialog.dismiss();
        uploadProgressDialog = null;
    }

    /**
     * Starts an upload for the first entry without a filePath and then returns. The success
     * callback stores the url and calls submit, which uploads the next entry, so only one upload
     * runs at a time. A failure, or a file that cannot be opened, shows a toast and resets the
     * upload state.
     */
    public void upLoadMedia() {
        for (int i = 0; i < imageEntries.size(); i++) {
            final ImageEntry entry = imageEntries.get(i);
            if (!CheckUtils.isEmpty(entry.filePath)) {
                continue;
            }

            FileUploadTask task;
            try {
                task = new FileUploadTask(105, entry
                        .actualPath, -1, -1, null, 1024l * 500);

                TaskPoolManager.execute(task, this, this, new TaskPoolCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        // optString returns null when the response has no "url" key.
                        String url = task.getResponseJson().optString("url", null);
                        Log.d("ActFeedBack", "url = " + url);
                        entry.filePath = url;
                        uploadedCount++;
                        if (null != uploadProgressDialog) {
                            uploadProgressDialog.setProgress(uploadedCount);
                        }
                        submit();
                    }

                    @Override
                    public boolean onFailed(int errorCode, HztException exception) {
                        KTToast.show(ActFeedBack.this, "添加文件失败");
                        resetUpload();
                        return false;
                    }
                });

            } catch (FileNotFoundException e) {
                KTToast.show(this, "添加文件异常");
                resetUpload();
                e.printStackTrace();
            }
            // 一次只上传一个文件，成功后再继续下一个
            return;
        }
    }


    /**
     * Sends the type code of the selected entry, not its index, with the trimmed text, the
     * collected files and the contact. On success the screen thanks the user and closes.
     */
    private void submitFeedBack() {
        FeedBackTypeBean type = types.get(mSelectedTypeIdx);
        TaskPoolManager.execute(FeedBackProtocol.createSubmitProtocol(type.type
                , mText
                , collectFiles()
                , mContact
        ), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                ActFeedBack.this.showToast("感谢您的反馈！");
                ActFeedBack.this.finish();
            }

            @Override
            public boolean onFailed(int errorCode, HztException exception) {
                return false;
            }
        }, true);
    }

    /**
     * Converts each entry with toFileBean and drops null results; it returns null instead of an
     * empty list when there is nothing to send.
     */
    private List<SimpleFileBean> collectFiles() {
        if (CheckUtils.isCollectionEmpty(imageEntries)) {
            return null;
        }

        List<SimpleFileBean> files = new ArrayList<>();
        for (ImageEntry entry : imageEntries) {
            SimpleFileBean file = entry.toFileBean();
            if (null != file) {
                files.add(file);
            }
        }
        return CheckUtils.isCollectionEmpty(files) ? null : files;
    }


}
