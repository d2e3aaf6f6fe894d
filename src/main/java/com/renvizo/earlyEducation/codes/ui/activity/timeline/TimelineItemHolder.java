/*
 * Renders one timeline note as a row with its date, an optional first-time badge, its text and its
 * media. A single file is shown as one large image chosen by orientation. Two or more files go
 * into a nested grid whose adapter, layout manager and divider are built once per holder and
 * refilled on each bind. Taps open an image viewer or a video player. The delete button posts a
 * notification that ActTimeline answers with a confirmation dialog.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.bean.NoteBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.databinding.KtTimelineItemViewBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.DividerGridItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

public class TimelineItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtTimelineItemViewBinding, NoteBean> {

    SimpleRecyclerViewAdapter mAdapter;
    GridLayoutManager mLayoutManager;

    public TimelineItemHolder(KtTimelineItemViewBinding databinding) {
        super(databinding);

        Context context = databinding.getRoot().getContext();

        // The nested grid's adapter and layout manager live as long as the holder. When the holder
        // is reused for another note, bindData only changes the span count and the data.
        mAdapter = new SimpleRecyclerViewAdapter();
        mAdapter.setHolderFactory(new SuperSimpleRecyclerViewHolderFactory(
                R.layout.kt_simple_1_to_1_img_item_view,
                TimelineImageItemHolder.class));

        // Starts at 3 spans, and bindData sets 2 or 3 for each note.
        mLayoutManager = new GridLayoutManager(context, 3);

        databinding.imageGrid.setLayoutManager(mLayoutManager);
        databinding.imageGrid.setAdapter(mAdapter);
        databinding.imageGrid.addItemDecoration(new DividerGridItemDecoration(
                ViewUtils.dipToPx(context, 3)));

        // A rounded dot in the primary color, with a 2dp white border and 4.5dp corners.
        Drawable drawable = new ViewUtils.RoundDrawableBuilder()
                .setColor(R.color.primary)
                .setStroke(ViewUtils.dipToPx(context, 2), R.color.white)
                .setAllCornerRadii(ViewUtils.dipToPx(context, 4.5f))
                .build(context);

        databinding.timelineDot.setBackground(drawable);
    }

    @Override
    public void bindData(Context context) {

        Calendar calendar = Calendar.getInstance();
        // createAt is read as epoch milliseconds in the device's default time zone.
        calendar.setTimeInMillis(mItemData.createAt);

        mItemBinding.dayText.setText(calendar.get(Calendar.DATE) + "");
        // Calendar months count from 0, so January, stored as 0, is shown as 1.
        mItemBinding.monthYearText.setText((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));

        mItemBinding.deleteButton.setOnClickListener(mDeleteClickListener);

        if (CheckUtils.isEmpty(mItemData.name)) {
            // INVISIBLE, unlike the GONE used below, keeps the badge's space in the layout.
            mItemBinding.firstTimeLayout.setVisibility(View.INVISIBLE);
        }
        else {

            mItemBinding.firstTimeLayout.setVisibility(View.VISIBLE);
            mItemBinding.firstTimeText.setText(context.getResources().getString(R.string.first_time) + mItemData.name);
            ImageLoad.into(context, mItemBinding.firstTimeIcon)
                    .setErrorResId(R.drawable.icon_default_first_icon)
                    .setPlaceholderResId(R.drawable.icon_default_first_icon)
                    .setUrl(mItemData.icon)
                    .load();
        }

        if (CheckUtils.isEmpty(mItemData.text)) {
            mItemBinding.contentText.setVisibility(View.GONE);
        }
        else {
            mItemBinding.contentText.setText(mItemData.text);
            mItemBinding.contentText.setVisibility(View.VISIBLE);
        }

        // With no files the whole media area is hidden, and neither the single image nor the grid
        // is touched.
        if (CheckUtils.isCollectionEmpty(mItemData.files)) {

            mItemBinding.mediaLayout.setVisibility(View.GONE);
        }
        else {

            mItemBinding.mediaLayout.setVisibility(View.VISIBLE);

            int size = mItemData.files.size();
            if (size == 1) {

                mItemBinding.imageGrid.setVisibility(View.GONE);

                SimpleFileBean file = mItemData.files.get(0);
                // An image wider than it is tall goes to the horizontal layout. A square or taller
                // image goes to the vertical one.
                if (file.picWidth > file.picHeight) {

                    loadSimpleImage(context, true, mItemBinding.horizontalImage, mItemBinding.horizontalPlayIcon, file);
                }
                else {

                    loadSimpleImage(context, false, mItemBinding.verticalImage, mItemBinding.verticalPlayIcon, file);
                }
            }
            else {

                mItemBinding.imageGrid.setVisibility(View.VISIBLE);
                mItemBinding.horizontalLayout.setVisibility(View.GONE);
                mItemBinding.verticalLayout.setVisibility(View.GONE);

                // Two files use two columns and three or more use three. For example, 5 files fill
                // a 3-column grid as rows of 3 and 2.
                if (size == 2) {
                    size = 2;
                }
                else {
                    size = 3;
                }

                mLayoutManager.setSpanCount(size);
                mItemBinding.imageGrid.setLayoutManager(mLayoutManager);

                mAdapter.setOnItemClickListener(mItemClickListener);
                mAdapter.setData(mItemData.files);
            }
        }
    }

    private void loadSimpleImage(Context context, boolean horizontal,
                                 ImageView backView, ImageView frontView, SimpleFileBean file) {

        // Exactly one of the two single-image layouts is shown, and the grid has already been
        // hidden by bindData.
        if (horizontal) {

            mItemBinding.horizontalLayout.setVisibility(View.VISIBLE);
            mItemBinding.verticalLayout.setVisibility(View.GONE);
        }
        else {

            mItemBinding.horizontalLayout.setVisibility(View.GONE);
            mItemBinding.verticalLayout.setVisibility(View.VISIBLE);
        }

        backView.setOnClickListener(mSingleItemClickListener);

        ImageLoad.into(context, backView)
                .setErrorResId(horizontal ? R.drawable.default_bg_16_9 : R.drawable.default_bg_1_1)
                .setPlaceholderResId(horizontal ? R.drawable.default_bg_16_9 : R.drawable.default_bg_1_1)
                .setUrl(file.url + (file.isVideo() ? "/i" : "/t"))
                .load();

        // The play icon over the image appears only for videos.
        frontView.setVisibility(file.isVideo() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A tap on a grid cell opens the viewer with that cell's position as the index.
     */
    private OnRecyclerViewItemClickListener mItemClickListener = this::item_onitemclick;

    private void item_onitemclick(View view, int position) {

        showImage(view.getContext(), position);
    }

    private View.OnClickListener mSingleItemClickListener = v -> singleItem_onclick(v);

    private void singleItem_onclick(View view) {

        // Only the first file is checked, since this listener is attached only in the single-file
        // case. Types other than 'i' and 'v' do nothing.
        char fileType = mItemData.files.get(0).type;

        Context context = view.getContext();

        if (fileType == 'i') {

            showImage(context, 0);
        }
        else if (fileType == 'v') {

            showVideo(context);
        }
    }

    private View.OnClickListener mDeleteClickListener = v -> itemDelete_onclick(v);

    private void itemDelete_onclick(View view) {

        // Sends this row's adapter position. ActTimeline checks it against its notes list and asks
        // for confirmation before deleting.
        NotificationManager.getInstance().post(NKey.NK_DELETE_NOTE, getIAdapterPosition());
    }

    private void showImage(Context context, int position) {

        // Every file of the note goes into the list, not only the tapped one, and position is
        // stored alongside as the index.
        List<String> imagePaths = new ArrayList<>();
        for (SimpleFileBean file : mItemData.files) {

            ImageEntry entry = new ImageEntry(file.url);
            entry.originalPath = file.url;

            imagePaths.add(entry.toJson());
        }

        // The paths and the index are put on the shared ImageSelectUtil instance before the viewer
        // activity is started.
        ImageSelectUtil.getInstance().setImagePaths(imagePaths);
        ImageSelectUtil.getInstance().setIndex(position);

        Intent intent = new Intent(context, FilterImageActivity.class);
        intent.putExtra("no_use_just_to_show_filter_activity", 0);
        intent.putExtra("filter.image.editable", false);
        context.startActivity(intent);
    }

    private void showVideo(Context context) {

        // Plays the note's first file. This is reached only from the single-file tap when the type
        // is 'v'.
        SimpleFileBean file = mItemData.files.get(0);
        KtRouterUtil.createCourseVideoPlayHelper().setUrl(file.url).go(context);
    }
}
