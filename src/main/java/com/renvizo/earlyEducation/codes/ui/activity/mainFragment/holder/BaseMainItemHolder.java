/*
 * Shared binding for main list cells: title and summary are parsed as HTML, and up to three images
 * are shown in a row with slot views between them. The constructor precomputes one image height
 * for each of the 1, 2 and 3 image layouts from the screen width. showImages picks the height and
 * placeholder from the image count and hides leftover views. Subclasses extend bindData, reuse
 * getContext and getResources, and override isVideo to keep images unshrunk.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.MainFragmentItemBaseBean;
import com.renvizo.earlyEducation.databinding.MainListCellItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

public class BaseMainItemHolder<T extends MainFragmentItemBaseBean> extends SimpleLoadMoreRecyclerViewHolder<MainListCellItemBinding, T> {
    private static final String TAG = "BaseMainItemHolder";

    /**
     * Alternates images and slots: image i sits at index i*2, and the slot after it at i*2+1.
     */
    private View[] mImageAndSlotViews;
    private int[] imgHeight = new int[3];

    public BaseMainItemHolder(MainListCellItemBinding p) {
        super(p);

        mImageAndSlotViews = new View[]{p.image1, p.slot1, p.image2, p.slot2, p.image3};

        int windowWidth = ViewUtils.getScreenWidth(getContext());
        int slot = ViewUtils.dipToPx(getContext(), 3);

        // For a 1080 px screen with 3 dp = 9 px: one image gets 1080*9/16 = 607; two images get
        // (1080-9)*9/32 = 301; three images get (1080-18)/3 = 354, which is square.
        imgHeight[0] = windowWidth * 9 / 16;
        imgHeight[1] = (windowWidth - slot) * 9 / 32;
        imgHeight[2] = (windowWidth - slot * 2) / 3;
    }

    @Override
    public void bindData(Context context) {
        // An empty title or summary is set to "" without calling Html.fromHtml.
        mItemBinding.title.setText(CheckUtils.isEmpty(mItemData.title) ? "" : Html.fromHtml(mItemData.title));
        mItemBinding.summary.setText(CheckUtils.isEmpty(mItemData.summary) ? "" : Html.fromHtml(mItemData.summary));

        showImages();
    }

    //图片个数只有1张,长宽比是16:9
    //3张,长宽比是1:1
    private void showImages() {

        List<String> pics = mItemData.getImages();
        // With no pictures the image layer is hidden and the summary gets three lines.
        if (CheckUtils.isCollectionEmpty(pics)) {
            showImageLayer(false);
            return;
        }

        showImageLayer(true);

        Context context = getContext();

        // Pictures beyond the third are ignored.
        int count = Math.min(pics.size(), 3);

        // The 1:1 placeholder is used only for three images; one or two images use 16:9.
        int placeHolder = (count == 3)
                          ? R.drawable.default_bg_1_1
                          : R.drawable.default_bg_16_9;

        int i = 0;
        for (; i < count; i++) {
            showThumbViewAndPreSlot(i);

            ImageLoad load = ImageLoad.into(context, (ImageView) mImageAndSlotViews[i * 2])
                    .setUrl(pics.get(i))
                    .setShrink((ImageShrink) null)
                    .setPlaceholderResId(placeHolder)
                    .setErrorResId(placeHolder);

            // Non-video cells load with MEDIUM shrink; video cells keep the null shrink set above.
            if (!isVideo()) {
                load.setShrink(ImageShrink.MEDIUM);
            }
            load.load();

            ViewGroup.LayoutParams lp = mImageAndSlotViews[i * 2].getLayoutParams();
            // Every shown image gets the height for the current count, which resets sizes left by
            // a recycled bind.
            lp.height = imgHeight[count - 1];
            mImageAndSlotViews[i * 2].setLayoutParams(lp);

        }
        // After the loop i equals count, so j starts at the slot after the last image. With count
        // 2, j = 3 hides slot2 and image3; with count 3, j = 5 hides nothing.
        for (int j = (i - 1) * 2 + 1; j < mImageAndSlotViews.length; j++) {
            mImageAndSlotViews[j].setVisibility(View.GONE);

        }
    }

    private void showImageLayer(boolean show) {
        mItemBinding.imageLayer.setVisibility(show ? View.VISIBLE : View.GONE);
        // The summary gets two lines when images are shown and three lines when they are not.
        mItemBinding.summary.setMaxLines(show ? 2 : 3);
    }

    /**
     * Shows image index and the slot before it; image 0 has no preceding slot.
     */
    private void showThumbViewAndPreSlot(int index) {
        mImageAndSlotViews[index * 2].setVisibility(View.VISIBLE);
        index--;
        if (index < 0) return;
        mImageAndSlotViews[index * 2 + 1].setVisibility(View.VISIBLE);
    }

    protected Context getContext() {
        return mItemBinding.getRoot().getContext();
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Defaults to false; VideoItemHolder returns true.
     */
    protected boolean isVideo() {
        return false;
    }

}
