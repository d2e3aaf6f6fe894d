/*
 * Template 3 layout with two images and one ten-line text block under the shared title and tag; it
 * loads no background image.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate3P2T1Binding;

public class GATemplate3p2t1Holder extends BaseTemplateStoryViewHolder<KtTemplate3P2T1Binding> {

    public GATemplate3p2t1Holder(BaseActivity itemView, KtTemplate3P2T1Binding binding, boolean canEdit, int designWidth) {
        super(itemView, binding, canEdit, designWidth);
        mTitleLayer = binding.titleViewBinding;
        mTagLayer = binding.tagViewBinding;
    }

    @Override
    public void bindTemplateView() {
        addImageEntry(mItemBinding.firstImageViewBinding, 316, 241.75f, 3, 0,
                12, 2);

        // This image uses the shorter overload, so its progress maximum is 12 and its round value
        // 0, with crop type 5.
        addImageEntry(mItemBinding.secondImageViewBinding, 147, 196, 5, 1);

        addTextEntry(mItemBinding.text1, 10, 10, 0, 0);
    }

    @Override
    protected int getTemplateId() {
        return 3;
    }

}
