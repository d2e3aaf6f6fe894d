/*
 * Template 2 layout with two images and one text block under the shared title and tag, over a
 * background loaded once at construction.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate2P2T1Binding;

public class GATemplate2p2t1Holder extends BaseTemplateStoryViewHolder<KtTemplate2P2T1Binding> {

    public GATemplate2p2t1Holder(BaseActivity itemView, KtTemplate2P2T1Binding binding, boolean canEdit, int designWidth) {
        super(itemView, binding, canEdit, designWidth);
        mTitleLayer = binding.titleViewBinding;
        mTagLayer = binding.tagViewBinding;

        loadImage(binding.backgroundImage, R.drawable.ga_template_2_p2_t1_bg);
    }

    @Override
    protected void bindTemplateView() {
        // Both images use crop type 2 and progress maximum 12, with round values -3 and 4.
        // Positions 0 and 1 read the first two fileArr items.
        addImageEntry(mItemBinding.firstImageViewBinding, 220, 220, 2, 0,
                12, -3);

        addImageEntry(mItemBinding.secondImageViewBinding, 148, 148, 2, 1,
                12, 4);

        addTextEntry(mItemBinding.text1, 6, 6, 0, 0);
    }

    @Override
    protected int getTemplateId() {
        return 2;
    }
}
