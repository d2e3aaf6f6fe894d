/*
 * Binds one file of a note into a square cell of the image grid that TimelineItemHolder shows.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline;

import android.content.Context;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;
import com.renvizo.earlyEducation.databinding.KtSimple1To1ImgItemViewBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.glide.ImageLoad;

public class TimelineImageItemHolder extends SimpleRecyclerViewHolder<KtSimple1To1ImgItemViewBinding, SimpleFileBean> {

    public TimelineImageItemHolder(KtSimple1To1ImgItemViewBinding itemBinding) {

        super(itemBinding);
    }

    @Override
    public void bindData(Context context) {

        // Uses the file URL as given, with the 1:1 default image shown while loading and on
        // failure.
        ImageLoad.into(context, mItemBinding.imageView).setPlaceholderResId(R.drawable.default_bg_1_1)
                .setErrorResId(R.drawable.default_bg_1_1)
                .setUrl(mItemData.url)
                .load();
    }
}
