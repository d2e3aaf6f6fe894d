/*
 * Template 4 layout with two images and two text blocks under the shared title and tag, taken from
 * the binding's titleView and tagView.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate4P2T2Binding;

public class GATemplate4p2t2Holder extends BaseTemplateStoryViewHolder<KtTemplate4P2T2Binding> {

    public GATemplate4p2t2Holder(BaseActivity itemView, KtTemplate4P2T2Binding binding, boolean canEdit, int designWidth) {
        super(itemView, binding, canEdit, designWidth);
        mTitleLayer = binding.titleView;
        mTagLayer = binding.tagView;
    }

    @Override
    public void bindTemplateView() {

        // Both images use a progress maximum of 28 rather than the default 12.
        addImageEntry(mItemBinding.imageBinding1, 336, 252, 3, 0,
                28, 0);

        addImageEntry(mItemBinding.imageBinding2, 150, 150, 2, 1,
                28, 0);

        // text1 reads textArr[0] and text2 reads textArr[1], fixed at 3 and 8 lines.
        addTextEntry(mItemBinding.text1, 3, 3, 0, 0);
        addTextEntry(mItemBinding.text2, 8, 8, 0, 1);
    }

    @Override
    protected int getTemplateId() {
        return 4;
    }
}
