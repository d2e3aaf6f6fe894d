/*
 * Shows one cloud album as a paged grid of photos and videos grouped under date headers. The album
 * type, firstId and title arrive as router fields. onCreate builds the grid and then calls
 * loadPhotos for the first page, and each load-more event repeats that request. Results are
 * appended to the shared photos list, with a title entry inserted whenever the calendar day
 * changes from the previous item; that list drives the adapter, view types, span sizes and clicks.
 * Tapping an image opens the filter viewer over all loaded images, and tapping a video opens the
 * video player.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.bean.PhotoBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.protocol.TimelineAlbumProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.KtGaClassAlbumDateItemBinding;
import com.renvizo.earlyEducation.databinding.KtGaClassAlbumImageItemBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.DividerGridItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.date.DateUtil;

@RouterClass
public class ActAlumPhotoLIst extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {

    private SimpleRecyclerViewAdapter adapter;
    private RecyclerAndEmptyViewHelper recyclerHelper;

    @RouterField("title")
    private String title2;
    @RouterField("type")
    private Integer type;
    @RouterField("firstId")
    private String firstId;


    public static final int PAGE_SIZE = 30;

    /**
     * Holds the createdAt of the last appended item and is compared with the next item to decide
     * whether a date header is needed. It starts at 0, so the first photo gets a header unless it
     * falls on the epoch's calendar day.
     */
    private long lastDate;//最后一条的时间

    /**
     * 展示item的列数
     */
    private int spanCount;

    /**
     * Single list given to the adapter: date title entries interleaved with media items, so
     * adapter positions index straight into it.
     */
    private List<PhotoBean> photos = new ArrayList<>();

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar).setBackPressButton().setCenterText(title2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupList();
        loadPhotos();
    }

    private void setupList() {
        adapter = new SimpleRecyclerViewAdapter();
        // View type 0 uses the date layout with DateItemHolder and view type 1 the image layout
        // with ImageItemHolder; the getter below picks one per item.
        SuperSimpleRecyclerViewHolderFactory factory = new SuperSimpleRecyclerViewHolderFactory(0, R.layout.kt_ga_class_album_date_item, DateItemHolder.class)
                .addItemViewType(1, R.layout.kt_ga_class_album_image_item, ImageItemHolder.class);
        factory.setViewTypeGetter(new SuperSimpleRecyclerViewHolderFactory.ViewTypeGetter() {
            @Override
            public int getItemViewType(Object o, int i) {
                return viewTypeOf((PhotoBean) o, i);
            }

            // date titles use view type 0, photos and videos view type 1
            private int viewTypeOf(PhotoBean photo, int position) {
                return !photo.isTitle() ? 1 : 0;
            }
        });
        adapter.setHolderFactory(factory);
        adapter.setOnItemClickListener(itemClickListener);
        // Columns are the screen width divided by the pixel width of 93 dp, raised to at least 4.
        // For example, 1080 px at 3x density gives 1080 / 279 = 3, so 4 columns are used.
        spanCount = ViewUtils.getScreenWidth(this) / ViewUtils.dipToPx(this, 93.0F);
        spanCount = Math.max(spanCount, 4);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        // The lookup lets date titles span the whole row while media items take one cell each.
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        // Pull-to-refresh is off, so only load-more triggers further requests.
        recyclerHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, adapter, layoutManager).disableRefresh().setLoadMoreListener(loadMoreListener);
        binding.recyclerViewAndEmpty.recyclerView.addItemDecoration(new DividerGridItemDecoration(ViewUtils.dipToPx(this, 1.0F)));
        binding.recyclerViewAndEmpty.recyclerView.setBackgroundColor(0xffffffff);
        // setData receives the photos field itself; appendPhotos later adds to this list and then
        // calls notifyDataSetChanged.
        adapter.setData(photos);
    }

    private OnRecyclerViewItemClickListener itemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onClick(View itemView, int position) {
            ActAlumPhotoLIst.this.onItemClick(itemView, position);
        }
    };
    private RecyclerAndEmptyViewHelper.OnRecyclerViewLoadMore loadMoreListener = new RecyclerAndEmptyViewHelper.OnRecyclerViewLoadMore() {
        @Override
        public void onLoadMore() {
            ActAlumPhotoLIst.this.onLoadMore();
        }
    };

    private void onItemClick(View itemView, int position) {
        // Positions map one-to-one onto photos, since that list is what the adapter was given.
        PhotoBean photo = photos.get(position);
        if ("i".equals(photo.type)) {//图片
            // Collects every image in the list as an ImageEntry JSON string and records where the
            // tapped one falls among images only. For [title, image A, video, image B], tapping B
            // gives paths [A, B] and index 1.
            List<String> paths = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < photos.size(); i++) {
                PhotoBean p = photos.get(i);
                if (p.isImage()) {
                    ImageEntry entry = new ImageEntry(p.url);
                    entry.originalPath = p.url;
                    paths.add(entry.toJson());
                    if (photo == p) {
                        index = paths.size() - 1;
                    }
                }
            }
            // The image list and start index are handed over through the ImageSelectUtil
            // singleton, not the intent; the extras below mark the viewer as not editable.
            ImageSelectUtil.getInstance().setImagePaths(paths);
            ImageSelectUtil.getInstance().setIndex(index);
            Intent intent = new Intent(itemView.getContext(), FilterImageActivity.class);
            intent.putExtra("no_use_just_to_show_filter_activity", 0);
            intent.putExtra("filter.image.editable", false);
            startActivity(intent);
        } else if ("v".equals(photo.type)) {//视频
            // Videos go to the course video player with the item url, while other types such as
            // titles do nothing.
            KtRouterUtil.createCourseVideoPlayHelper().setUrl(photo.url).go(itemView.getContext());
        }
    }

    private void onLoadMore() {
        loadPhotos();
    }


    private void loadPhotos() {
        // Each request sends the album type, firstId, PAGE_SIZE and the count of non-title items
        // already loaded; the first call sends 0.
        TaskPoolManager.execute(TimelineAlbumProtocol.getListProtocol(type, firstId, PAGE_SIZE, countPhotos()), this, this, new TaskPoolCallback<List<PhotoBean>>() {
            @Override
            public void onSucceed(List<PhotoBean> photoBeans) {
                handleResult(photoBeans);
            }

            private void handleResult(List<PhotoBean> photoBeans) {
                // An empty or short page (fewer than 30 items) ends further loading, but the items
                // it holds are still appended.
                if (CheckUtils.isCollectionEmpty(photoBeans) || photoBeans.size() < PAGE_SIZE) {//没有更多数据了
                    recyclerHelper.setLoadMoreEnd();
                }
                appendPhotos(photoBeans);
            }

            @Override
            public boolean onFailed(int i, HztException e) {
                // A failed request leaves photos unchanged and switches load-more into its error
                // state.
                recyclerHelper.setLoadMoreError();
                return false;
            }
        }, true);
    }

    /**
     * Counts the entries whose type is not "title", which are the media items. For [title, A, B,
     * title, C] it returns 3.
     */
    private Integer countPhotos() {
        Integer count = 0;
        for (PhotoBean photo : photos) {
            if (!"title".equals(photo.type)) {
                count++;
            }
        }
        return count;
    }

    private void appendPhotos(List<PhotoBean> photoBeans) {
        int startCount = photos.size();
        for (PhotoBean photo : photoBeans) {
            // Inserts a title entry carrying the photo's createdAt before the first photo of each
            // new calendar day. Because lastDate persists between calls, a day split across two
            // pages gets only one header.
            if (!isSameDay(lastDate, photo.createdAt)) {
                PhotoBean title = new PhotoBean<Long>();
                title.type = "title";
                title.data = photo.createdAt;
                photos.add(title);
            }
            photos.add(photo);
            lastDate = photo.createdAt;
        }
        // Refreshes the whole list, then lets the helper re-evaluate its empty-state visibility.
        adapter.notifyDataSetChanged();
        recyclerHelper.updateVisibility();
    }

    /**
     * Compares year, month and day of month in the default time zone. For example, 23:30 and 00:10
     * the next day count as different days although they are 40 minutes apart.
     */
    public static boolean isSameDay(long date1, long date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        cal2.setTimeInMillis(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Title rows (type 0) take all spanCount columns, and media cells (type 1) take one.
            switch (adapter.getItemViewType(position)) {
                case 0:
                    return spanCount;
                case 1:
                    return 1;
            }
            return -1;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    public static class DateItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtGaClassAlbumDateItemBinding, PhotoBean<Long>> {

        public DateItemHolder(KtGaClassAlbumDateItemBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Context context) {
            // Falls back to the unknown string when the title entry has no timestamp; otherwise it
            // formats the stored createdAt with the standard day format.
            String date = context.getResources().getString(R.string.unknown);
            if (mItemData.data != null) {
                date = DateUtil.DataUtilFormatEnum.STDDayFormat.createFormat().format(new Date(mItemData.data));
            }
            mItemBinding.dateText.setText(date);
        }
    }

    public static class ImageItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtGaClassAlbumImageItemBinding, PhotoBean> {
        public ImageItemHolder(KtGaClassAlbumImageItemBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Context context) {
            // Videos show the overlay layer and load the image at their url with "/i" appended,
            // while images load their own url; both load at thumbnail size.
            boolean vedio = "v".equals(mItemData.type);
            mItemBinding.videoLayer.setVisibility(vedio ? View.VISIBLE : View.INVISIBLE);
            ImageLoad.into(context, mItemBinding.image).setUrl(vedio ? mItemData.url + "/i" : mItemData.url).setShrink(ImageShrink.THUMBNAIL).load();
        }
    }
}
