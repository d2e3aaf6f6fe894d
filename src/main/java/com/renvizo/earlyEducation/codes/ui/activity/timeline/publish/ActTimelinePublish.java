/*
 * Screen for composing a timeline post from text, up to nine images or a single video, and an
 * optional first-time label, then uploading and publishing it. Media live in mediaItems, which the
 * grid adapter shows directly; an add placeholder sits at the end while more images can be added,
 * and mediaType tracks the mode (0 empty, 1 images, 2 video). The media, label and label-picker
 * screens report back through onActivityResult, which rewrites mediaItems and refreshes the
 * adapter. Publishing runs PublishTask on the task pool: it uploads local files first, then sends
 * the post and closes the screen on success.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.protocol.FileUploadTask;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.bean.MediaItem;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeLabelSelectHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.protocol.TimelinePublishProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActTimelinePublishBinding;
import com.renvizo.earlyEducation.databinding.KtPublishItemViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.SimpleTextWatcher;
import com.renvizo.earlyEducation.tool.ctmView.DividerGridItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.util.MMAlartHelper;
import com.renvizo.earlyEducation.tool.util.VideoUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.alert.MMAlert;
import kt.api.ui.toast.KTToast;

import org.json.JSONObject;

@RouterClass
public class ActTimelinePublish extends BaseDataBindingActivity<ActTimelinePublishBinding> {
    public static final int REQUEST_CHOOSE_IMAGE = 100;
    public static final long UPLOAD_PIC_SIZE_LIMIT = 512000;

    public static final int REQUEST_CHOOSE_VIDEO = 200;
    public static final int UPLOAD_VIDEO_LENGTH_IN_SECONDS = 300;
    /**
     * Both this and UPLOAD_PIC_SIZE_LIMIT are only passed to FileUploadTask as its size limit; 200
     * * 1024 * 1024 evaluates to 209715200.
     */
    public static final long UPLOAD_VIDEO_SIZE_LIMIT = 200 * 1024 * 1024;

    public static final int REQUEST_CHOOSE_FIRST_ITEM = 300;
    /**
     * Sentinel for actionIndex meaning no picker should open automatically when the screen starts.
     */
    public static final int ACTION_INDEX_NONE = -1;

    public static final String EXTRA_FIRST_ITEM = "extra.first_item";

    /**
     * Its data is the same mediaItems list, so every change to the list is followed by
     * notifyDataSetChanged.
     */
    SimpleRecyclerViewAdapter adapter;
    @RouterField("firstItemBean")
    private FirstItemBean firstItem;
    @RouterField("mediaData")
    private ArrayList<MediaItem> mediaItems = new ArrayList<>();
    /**
     * A single shared placeholder instance, so remove(addItem) in addImagePaths finds it by
     * identity.
     */
    private MediaItem addItem = MediaItem.createPlaceholder();
    /**
     * 0 means no media chosen, 1 means images, 2 means one video; it controls the picker options
     * and how many items may be picked.
     */
    @RouterField("currentItemType")
    private int mediaType = 0;
    @RouterField("actionIndex")
    private int actionIndex = ACTION_INDEX_NONE;
    /**
     * Kept in sync by the text watcher so hasUnsavedContent and PublishTask can read the text
     * without touching the view.
     */
    private String inputText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_timeline_publish;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setTextButton(3, R.string.common_publish, this::onPublishClick);
    }

    private void onPublishClick(View view) {
        publish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupViews();
    }

    private void setupViews() {
        // The 200-character filter and the toast below use the same number, so the toast fires
        // exactly when the cap is reached.
        binding.textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        binding.textInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ActTimelinePublish.this.inputText = s.toString();
                if (ActTimelinePublish.this.inputText != null && ActTimelinePublish.this.inputText.length() == 200)
                    KTToast.showResource(ActTimelinePublish.this, R.string.up_to_input_limit);
            }
        });

        adapter = new SimpleRecyclerViewAdapter();
        adapter.
                setHolderFactory(new SuperSimpleRecyclerViewHolderFactory(0,
                        R.layout.kt_publish_item_view, MediaItemHolder.class, ActTimelinePublish.class, this).setViewTypeGetter(ActTimelinePublish::getItemType));
        binding.photoList.addItemDecoration(new DividerGridItemDecoration(ViewUtils.dipToPx(this, 3f)));
        binding.photoList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.photoList.setAdapter(adapter);
        // mediaItems may arrive through the router field, so it is normalised here: null becomes
        // empty, a restored image list under nine items gets the placeholder appended, and a
        // restored video stays alone with no placeholder.
        if (mediaItems == null) {
            mediaItems = new ArrayList<>();
        } else if (mediaItems.size() > 0) {
            MediaItem item = mediaItems.get(0);
            mediaType = item.type;
            if (item.isImage() && mediaItems.size() < 9 && !mediaItems.get(mediaItems.size() - 1).isPlaceholder()) {
                mediaItems.add(addItem);
            }
        } else {
            mediaItems.add(addItem);
        }
        // Must run after the normalisation above so the grid shows the placeholder on first draw.
        adapter.setData(mediaItems);
        binding.firstTimeLayer.setOnClickListener(this::onLabelClick);
        refreshFirstItemLabel();
        // When started with a publish type, the picker opens at once with room for the full nine
        // items.
        if (actionIndex >= 0) {
            MMAlartHelper.handlePublishMenuClick(true, actionIndex, this, 9);
        }
    }

    private void onLabelClick(View view) {
        chooseFirstItem();
    }


    @Override
    public void onBackPressed() {
        if (this.hasUnsavedContent()) {
            this.showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A list holding only the placeholder counts as empty, so an untouched screen exits without
     * asking.
     */
    private boolean hasUnsavedContent() {
        boolean hasText = !CheckUtils.isEmpty(this.inputText);
        boolean hasMedia = this.mediaItems.size() > 1 || this.mediaItems.size() == 1 && !this.mediaItems.get(0).isPlaceholder();
        boolean hasFirstItem = this.firstItem != null;
        return hasText || hasMedia || hasFirstItem;
    }

    private void showExitConfirm() {
        AppDialogHelper.createDialog(this, R.string.publish_back_confirm, this::onExitConfirmed).show();
    }

    private void onExitConfirmed(int which) {
        if (which == Dialog.BUTTON_POSITIVE) {
            this.finish();
        }
    }

    private void publish() {
        // Because the placeholder is always last, a non-placeholder first item means at least one
        // real media item is present.
        if (!CheckUtils.isCollectionEmpty(mediaItems) && !mediaItems.get(0).isPlaceholder()) {
            TaskPoolManager.execute(new PublishTask(), this, this, new SimpleTaskPoolCallback() {
                @Override
                public void onSucceed(Object result) {
                    NotificationManager.getInstance().post(NKey.NK_PUBLISH_NOTE, null);
                    ActTimelinePublish.this.finish();
                }
            }, true);
        } else {
            KTToast.showResource(this, R.string.publish_tips);
        }

    }

    private void chooseFirstItem() {
        ActFirstTimeLabelSelectHelper helper = KtRouterUtil.createFirstTimeLabelSelectHelper();
        helper.withSelectedFirstId(this.firstItem == null ? null : this.firstItem.id)
                .goForResult(this, REQUEST_CHOOSE_FIRST_ITEM);
    }

    private void onMediaItemClick(int message) {

    }

    /**
     * The replacePlaceholder flag is true for video deletes: the lone video is gone, so the list
     * becomes just the placeholder and the mode resets. For images, a full list of nine had no
     * placeholder, so one is appended again; if only the placeholder is left, the mode resets to
     * 0.
     */
    private void removeItem(int index, boolean replacePlaceholder) {
        mediaItems.remove(index);
        if (replacePlaceholder) {
            mediaItems.add(addItem);
            mediaType = 0;
        } else {
            if (!mediaItems.get(mediaItems.size() - 1).isPlaceholder()) {
                mediaItems.add(addItem);
            }
            if (mediaItems.size() == 1) {
                mediaType = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Every item reports view type 0, matching the single layout registered with the holder
     * factory.
     */
    private static int getItemType(Object data, int position) {

        return 0;
    }

    /**
     * Grid cell for one media item; it draws the add placeholder, an image, or a video thumbnail.
     */
    public class MediaItemHolder extends SimpleRecyclerViewHolder<KtPublishItemViewBinding, MediaItem> {
        private View.OnClickListener deleteClickListener;
        private View.OnClickListener showMediaClickListener;

        public MediaItemHolder(KtPublishItemViewBinding binding) {
            super(binding);
            // The listeners are built once per holder and read the adapter position and mItemData
            // only when clicked, so they stay correct after the holder is rebound to another item.
            deleteClickListener = v -> removeItem(this.getAdapterPosition(), mItemData.isVideo());

            showMediaClickListener = v -> {
                if (mItemData.isPlaceholder()) {
                    showMediaOptions();
                } else {
                    onMediaItemClick(this.getAdapterPosition());
                }
            };
        }

        @Override
        public void bindData(Context context) {
            mItemBinding.mediaImage.setOnClickListener(showMediaClickListener);
            if (mItemData.isPlaceholder()) {
                mItemBinding.deleteIcon.setVisibility(View.INVISIBLE);
                mItemBinding.typeIcon.setVisibility(View.VISIBLE);
                mItemBinding.typeIcon.setImageResource(R.drawable.kt_icon_add);
                mItemBinding.mediaImage.setImageDrawable(null);
                mItemBinding.mediaImage.setBackgroundColor(context.getResources().getColor(R.color.c_ffebebeb));
            } else {
                mItemBinding.deleteIcon.setVisibility(View.VISIBLE);
                mItemBinding.deleteIcon.setOnClickListener(deleteClickListener);
                mItemBinding.mediaImage.setBackground(null);
                if (mItemData.isImage()) {
                    mItemBinding.typeIcon.setVisibility(View.INVISIBLE);
                    ImageLoad.into(context, mItemBinding.mediaImage).setUrl(mItemData.path).load();
                } else {
                    mItemBinding.typeIcon.setVisibility(View.VISIBLE);
                    mItemBinding.typeIcon.setImageResource(R.drawable.kt_icon_video_small);
                    // A local video gets a thumbnail made from the file; an uploaded one loads an
                    // image from its stored URL with "/t" appended.
                    if (mItemData.hasPath) {
                        Bitmap bm = VideoUtil.getVideoThumbnail(mItemData.path, true);
                        mItemBinding.mediaImage.setImageBitmap(bm);
                    } else {
                        ImageLoad.into(context, mItemBinding.mediaImage).setUrl(mItemData.path + "/t").load();
                    }
                }
            }
        }
    }

    private void showMediaOptions() {
        // Video options are offered only when nothing is chosen yet, which keeps images and video
        // from mixing.
        boolean showVideoOptions = mediaType == 0;
        MMAlert.show(this, MMAlartHelper.getPublishMenuItems(showVideoOptions), which -> openMediaPicker(showVideoOptions, which));
    }

    /**
     * The count is how many items the picker may return. With images, the list holds the images
     * plus the placeholder, so for 3 images the size is 4 and the count is 1 + (9 - 4) = 6, the
     * slots left.
     */
    private void openMediaPicker(boolean showVideoOptions, int which) {
        int count = 0;
        switch (mediaType) {
            case 2:
                count = 1;
                break;
            case 1:
                count = 1 + (9 - mediaItems.size());
                break;
            case 0:
                count = 9;
                break;
        }
        MMAlartHelper.handlePublishMenuClick(showVideoOptions, which, this, count);
    }

    private void refreshFirstItemLabel() {
        if (this.firstItem == null) {
            binding.firstTimeText.setText("");
        } else {
            binding.firstTimeText.setText(this.firstItem.name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers leave the current selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 21) {
            if (data != null) {
                String path = data.getStringExtra(EXTRA_STRING);
                int type = data.getIntExtra(EXTRA_TYPE, -1);
                boolean isVideo = type == 2;
                if (path != null && path.length() > 0) {
                    // A video replaces everything, while a single image is appended like a picker
                    // result.
                    if (isVideo) {
                        MediaItem item = new MediaItem(2);
                        item.path = path;
                        item.hasPath = true;
                        item.type = 2;
                        setSingleMedia(item);
                    } else {
                        List<String> paths = new ArrayList<>();
                        paths.add(path);
                        addImagePaths(paths);
                    }
                }
            }
        } else if (requestCode == REQUEST_CHOOSE_IMAGE) {
            List<String> paths = Matisse.obtainPathResult(data);
            addImagePaths(paths);
        } else if (requestCode == REQUEST_CHOOSE_VIDEO) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (!CheckUtils.isCollectionEmpty(paths)) {
                MediaItem item = new MediaItem(2);
                item.path = paths.get(0);
                item.hasPath = true;
                setSingleMedia(item);
            }
        } else if (requestCode == REQUEST_CHOOSE_FIRST_ITEM) {
            this.firstItem = (FirstItemBean) data.getSerializableExtra(EXTRA_FIRST_ITEM);
            refreshFirstItemLabel();
        }
    }

    /**
     * Drops every image and the placeholder, so one video is the only item and no add cell is
     * shown.
     */
    private void setSingleMedia(MediaItem item) {
        mediaItems.clear();
        mediaItems.add(item);
        mediaType = 2;
        adapter.notifyDataSetChanged();
    }

    /**
     * The placeholder is removed before appending so new images land before it, then added back
     * only if fewer than nine items remain. For example, 3 images plus 6 picked gives 9 items and
     * no placeholder.
     */
    private void addImagePaths(List<String> paths) {
        if (!CheckUtils.isCollectionEmpty(paths)) {
            mediaItems.remove(addItem);
            for (String path : paths) {
                mediaItems.add(new MediaItem(1, path));
            }
            if (mediaItems.size() < 9) {
                mediaItems.add(addItem);
            }
            mediaType = 1;
        }
        adapter.notifyDataSetChanged();
    }

    private class PublishTask extends AbstractTask {

        @Override
        public void execute() throws Exception {
            // The trailing placeholder is left out of the upload loop.
            int total = mediaItems.size();
            if (mediaItems.get(mediaItems.size() - 1).isPlaceholder()) {
                total--;
            }
            for (int i = 0; i < total; i++) {
                MediaItem itemData = mediaItems.get(i);
                // Checked before each upload so an aborted task stops between files.
                checkAborted();
                // Only items with a local file are uploaded. A successful upload replaces the path
                // with the returned url and clears hasPath, so a later retry skips items that are
                // already uploaded.
                if (!itemData.hasPath) {
                    continue;
                }
                long sizeLimit = itemData.isImage() ? UPLOAD_PIC_SIZE_LIMIT : UPLOAD_VIDEO_SIZE_LIMIT;
                long lengthLimit = itemData.isImage() ? -1 : UPLOAD_VIDEO_LENGTH_IN_SECONDS;
                FileUploadTask task = new FileUploadTask(itemData.getTypeCode(), itemData.path, -1, -1, null, sizeLimit, lengthLimit);
                task.execute();
                JSONObject result = task.getResponseJson();
                if (result != null) {
                    itemData.path = result.optString("url", null);
                    itemData.hasPath = false;
                }
            }
            String firstTimeCode = firstItem == null ? null : firstItem.id;
            List<SimpleFileBean> fileList = new ArrayList<>();
            for (MediaItem item : mediaItems) {
                if (item.isPlaceholder()) {
                    continue;
                }
                fileList.add(item.toFileBean());
            }
            // The first item's type code stands for the whole post, since the list holds either
            // images only or one video.
            JSONProtocol protocol = TimelinePublishProtocol.createPublishProtocol(inputText, mediaItems.get(0).getTypeCode(), firstTimeCode, fileList);
            protocol.execute();
            // The server payload becomes the task result passed to onSucceed.
            this.payload = protocol.payload;
        }
    }


}
