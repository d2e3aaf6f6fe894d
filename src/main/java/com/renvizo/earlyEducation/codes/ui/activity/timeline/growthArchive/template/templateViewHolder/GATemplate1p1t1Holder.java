/*
 * Template 1 layout with one image and one text block under the shared title and tag. The image is
 * sized from 244 and 183 dp with crop type 3, and the text is fixed at 8 lines.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate1P1T1Binding;

public class GATemplate1p1t1Holder extends BaseTemplateStoryViewHolder<KtTemplate1P1T1Binding> {

    public GATemplate1p1t1Holder(BaseActivity itemView, KtTemplate1P1T1Binding binding, boolean canEdit, int designWidth) {
        super(itemView, binding, canEdit, designWidth);
        mTitleLayer = binding.titleViewBinding;
        mTagLayer = binding.tagViewBinding;
        // The background drawable is loaded once, at construction, not on each bind.
        loadImage(binding.backgroundImage, R.drawable.ga_template_1_p1_t1_bg);
    }

    @Override
    protected void bindTemplateView() {
        addImageEntry(mItemBinding.imageViewBinding, 244, 183, 3, 0);
        addTextEntry(mItemBinding.text1, 8, 8, 0, 0);
    }

    @Override
    protected int getTemplateId() {
        return 1;
    }
}
