/*
 * Shows a paged grid of class album photos and videos grouped under date headers, and returns the
 * single item the user confirms. Pages are fetched through TimelineAlbumProtocol and appended to
 * the photos list, with a title entry inserted whenever the day changes. ItemFactory renders each
 * entry as a full-width date row or a one-cell thumbnail. Tapping an image sends it through
 * FilterImageActivity for editing and cropping, and tapping a video opens the player. When either
 * returns a JSON entry, it becomes the only selected entry and is sent back as this activity's
 * result, with a video flag.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity._other.StreamingMediaPlayActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.bean.PhotoBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.protocol.TimelineAlbumProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.CropConfig;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.KtGaClassAlbumDateItemBinding;
import com.renvizo.earlyEducation.databinding.KtGaClassAlbumImageItemBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.DividerGridItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.date.DateUtil;

/**
 * 成长档案    班级相册页面。
 */

@RouterClass
public class ActGAClassAlbum extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {


    /**
     * Result key, prefixed with the app package name, telling the caller whether the returned
     * entry came from the video player (true) or from the image editor (false).
     */
    public static final String EXTRA_IS_VIDEO = SystemUtil.getAppPackageName() + ".class.album.isVideo";
    /**
     * Used both as the request size and as the end test: a page shorter than this stops load-more.
     */
    public static final int PAGE_SIZE = 30;
    /**
     * Routed parameter; the value 8 turns off load-more in setupRecycler, so only the first page
     * is ever shown.
     */
    @RouterField("type")
    private int type;
    /**
     * Crop settings passed on to FilterImageActivity when an image is picked.
     */
    @RouterField("cropConfig")
    private CropConfig cropConfig;

    /**
     * Backing list of the adapter: it holds real photos plus synthetic "title" entries, so adapter
     * positions are not photo indexes.
     */
    private List<PhotoBean> photos = new ArrayList<>();
    /**
     * Holds at most one entry, because it is cleared and refilled right before each
     * finishWithResult.
     */
    private List<ImageEntry> selectedEntries = new ArrayList<>();
    /**
     * createdAt of the last appended photo, kept across pages so that a page continuing the same
     * day gets no second header.
     */
    private long lastDate;
    /**
     * Number of real photos loaded, not counting headers; it is sent as the offset of the next
     * page.
     */
    private int photoCount;

    private RecyclerAndEmptyViewHelper recyclerHelper;
    private SimpleRecyclerViewAdapter adapter;

    /**
     * Number of grid columns, set in setupRecycler; date rows span all of them.
     */
    private int spanCount;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.ga_choose_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // setupRecycler must run before loadData, because the load callbacks use adapter and
        // recyclerHelper.
        setupRecycler();
        loadData();
    }


    /**
     * Maps the view types from ItemFactory to widths: type 0 (date header) fills the row and type
     * 1 (thumbnail) takes one column.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            switch (adapter.getItemViewType(position)) {
                case 0:
                    return spanCount;
                case 1:
                    return 1;
                default:
                    return -1;
            }
        }
    };
    private OnRecyclerViewItemClickListener itemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            //选择图片
            PhotoBean photoBean = photos.get(position);
            // Title entries match neither type, so a tap on a date header does nothing.
            String type = photoBean.type;
            // The single photo is handed to FilterImageActivity through the shared ImageSelectUtil
            // list at index 0, to be confirmed and cropped (result 25); a video is confirmed in the
            // player (result 10).
            if (CLASS_ALBUM_TYPE_IMAGE.equals(type)) {//选择图片
                ImageEntry imageEntry = new ImageEntry(photoBean.url);
                imageEntry.originalPath = photoBean.url;
                List<String> paths = new ArrayList<>();
                paths.add(imageEntry.toJson());
                //选择的图片都储存至图片工具类
                ImageSelectUtil.getInstance().setImagePaths(paths);
                ImageSelectUtil.getInstance().setIndex(0);
                Intent intent = new Intent(ActGAClassAlbum.this, FilterImageActivity.class);
                intent.putExtra("no_use_just_to_show_filter_activity", 0);
                intent.putExtra("filter.image.editable", true);
                intent.putExtra(FilterImageActivity.EXTEA_NEED_CROP, true);
                intent.putExtra(FilterImageActivity.EXTEA_CROP_CONFIG, cropConfig);
                startActivityForResult(intent, 25);
            } else if (CLASS_ALBUM_TYPE_VIDEO.equals(type)) {//选择视频
                Intent intent = new Intent(ActGAClassAlbum.this, StreamingMediaPlayActivity.class);
                intent.putExtra(StreamingMediaPlayActivity.EXTRA_VIDEO_URL, photoBean.url);
                // The preview picture URL is the video URL with "/i" appended, the same form
                // ImageItemHolder uses for video thumbnails.
                intent.putExtra(StreamingMediaPlayActivity.EXTRA_VIDEO_PREVIEW_PIC_URL, photoBean.url + "/i");
                intent.putExtra(StreamingMediaPlayActivity.EXTRA_PLAY_IMMEDIATELY, false);
                intent.putExtra(StreamingMediaPlayActivity.EXTRA_USE_LOCAL_FILE, false);
                intent.putExtra(StreamingMediaPlayActivity.EXTRA_SHOW_TOOL_BTN, true);
                startActivityForResult(intent, 10);
            }
        }
    };

    private void setupRecycler() {
        adapter = new SimpleRecyclerViewAdapter<>();
        adapter.setHolderFactory(new ItemFactory());
        adapter.setOnItemClickListener(itemClickListener);
        // Columns are how many 89dp cells fit across the screen; for example, a 1080px-wide screen
        // at density 3 gives 1080 / 267 = 4 columns by integer division.
        spanCount = ViewUtils.getScreenWidth(this) / ViewUtils.dipToPx(this, 89.0F);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        binding.recyclerViewAndEmpty.recyclerView.addItemDecoration(new DividerGridItemDecoration(ViewUtils.dipToPx(this, 4.0F)));
        recyclerHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, adapter, gridLayoutManager)
                .disableRefresh()
                .setLoadMoreListener(new RecyclerAndEmptyViewHelper.OnRecyclerViewLoadMore() {
                    @Override
                    public void onLoadMore() {
                        ActGAClassAlbum.this.onLoadMore();
                    }
                })
                .setEmptyText(R.string.tips_no_have_data)
                .setEmptyImage(R.drawable.eval_empty_layer_icon);


        // The adapter gets the same list that appendPhotos grows, so appending and then calling
        // notifyItemRangeInserted is enough to show new items.
        adapter.setData(photos);
        if (type == 8) {
            recyclerHelper.disableLoadMore();
        }
        binding.recyclerViewAndEmpty.recyclerView.setBackgroundColor(getResources().getColor(R.color.c_fff2f2f2));
    }

    private void onLoadMore() {
        loadData();
    }

    private void loadData() {
        // Requests PAGE_SIZE items starting at photoCount; for example, after two full pages the
        // offset is 60.
        TaskPoolManager.execute(TimelineAlbumProtocol.getListProtocol(2, null, PAGE_SIZE, photoCount), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object data) {
                handleResult((List<PhotoBean>) data);
            }

            @Override
            public boolean onFailed(int code, HztException exception) {
                // A failed page marks load-more as errored; photos and photoCount stay unchanged,
                // so the next attempt requests the same offset.
                recyclerHelper.setLoadMoreError();
                return false;
            }

            public void handleResult(List<PhotoBean> result) {
                // An empty or short page means there is no more data; for example, 12 items
                // against a page size of 30 ends load-more, but those 12 are still appended.
                if (CheckUtils.isCollectionEmpty(result) || result.size() < PAGE_SIZE) {
                    recyclerHelper.setLoadMoreEnd();
                }
                appendPhotos(result);
            }
        }, true);
    }

    private void appendPhotos(List<PhotoBean> result) {
        // Index of the first new adapter item, used so that only the inserted range is notified.
        int start = photos.size();
        for (PhotoBean photo : result) {
            // For photos on days A, A, B this yields header A, photo, photo, header B, photo: five
            // adapter items, while photoCount grows by three.
            if (!DateUtil.isSameDay(lastDate, photo.createdAt)) {
                // The header entry carries the photo's createdAt as its data, which DateItemHolder
                // formats.
                PhotoBean<Long> date = new PhotoBean<>();
                date.type = "title";
                date.data = photo.createdAt;
                photos.add(date);
            }
            photos.add(photo);
            photoCount++;
            lastDate = photo.createdAt;
        }
        adapter.notifyItemRangeInserted(start, photos.size() - start);
        recyclerHelper.updateVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, which leaves the album open for another pick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 10 is the video player and request 25 is the image editor; both read one
                // JSON entry from EXTRA_STRING, and a missing or empty string leaves the activity
                // open.
                case 10:
                    if (data != null) {
                        String json = data.getStringExtra(EXTRA_STRING);
                        if (json != null && json.length() > 0) {
                            ImageEntry imageEntry = ImageEntry.fromJson(json);
                            selectedEntries.clear();
                            selectedEntries.add(imageEntry);
                            // true marks the returned entry as a video.
                            finishWithResult(true);
                        }
                    }
                    break;
                case 25:
                    if (data != null) {
                        String json = data.getStringExtra(EXTRA_STRING);
                        if (json != null && json.length() > 0) {
                            ImageEntry imageEntry = ImageEntry.fromJson(json);
                            selectedEntries.clear();
                            selectedEntries.add(imageEntry);
                            finishWithResult(false);
                        }
                    }
                    break;
            }
        }
    }

    private void finishWithResult(boolean isVideo) {
        Intent intent = new Intent();
        ArrayList<String> jsonList = new ArrayList<>();
        for (ImageEntry entry : selectedEntries) {
            jsonList.add(entry.toJson());
        }
        // Clears the shared ImageSelectUtil list filled by the image click and notifies its
        // listeners before returning.
        ImageSelectUtil.getInstance().clearImages().notifyListener();
        // Returns the selected entries as JSON strings; in this flow the list always has exactly
        // one item.
        intent.putStringArrayListExtra(EXTRA_SPLITTABLE_IMAGE_STRING_LIST, jsonList);
        intent.putExtra(EXTRA_IS_VIDEO, isVideo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Assigns view type 0 to "title" entries and 1 to all others; these numbers must match the
     * cases in spanSizeLookup.
     */
    private class ItemFactory implements RecyclerViewHolderFactory<PhotoBean> {
        @Override
        public int getItemType(PhotoBean data, int position) {
            if ("title".equals(data.type))
                return 0;
            return 1;
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            SimpleLoadMoreRecyclerViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                KtGaClassAlbumDateItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.kt_ga_class_album_date_item, parent, false);
                holder = new DateItemHolder(binding);
            } else {
                KtGaClassAlbumImageItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.kt_ga_class_album_image_item, parent, false);
                holder = new ImageItemHolder(binding);
            }
            return holder;
        }

    }

    /**
     * Date header row; its item data is the header's createdAt in epoch milliseconds.
     */
    private class DateItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtGaClassAlbumDateItemBinding, PhotoBean<Long>> {

        public DateItemHolder(KtGaClassAlbumDateItemBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Context c) {
            String date;
            // A header without a time shows the "unknown" string instead of a date.
            if (mItemData.data != null) {
                date = DateUtil.DataUtilFormatEnum.STDDayFormat.createFormat().format(new Date(mItemData.data));
            } else {
                date = getResources().getString(R.string.unknown);
            }
            mItemBinding.dateText.setText(date);
        }
    }

    /**
     * Thumbnail cell for an image or video entry.
     */
    private class ImageItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtGaClassAlbumImageItemBinding, PhotoBean> {

        public ImageItemHolder(KtGaClassAlbumImageItemBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Context c) {
            boolean isVideo = CLASS_ALBUM_TYPE_VIDEO.equals(mItemData.type);
            // INVISIBLE rather than GONE keeps the overlay's layout space, so image and video
            // cells lay out alike.
            mItemBinding.videoLayer.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
            // Videos load the "/i" URL as their thumbnail and images load their own URL; both are
            // shrunk to thumbnail size.
            ImageLoad.into(c, mItemBinding.image)
                    .setUrl(isVideo ? mItemData.url + "/i" : mItemData.url)
                    .setShrink(ImageShrink.THUMBNAIL)
                    .load();
        }
    }

    /**
     * Values of PhotoBean.type for images and videos; "title" is a third value, used only for the
     * headers added in appendPhotos.
     */
    public static final String CLASS_ALBUM_TYPE_IMAGE = "i";
    public static final String CLASS_ALBUM_TYPE_VIDEO = "v";
}
