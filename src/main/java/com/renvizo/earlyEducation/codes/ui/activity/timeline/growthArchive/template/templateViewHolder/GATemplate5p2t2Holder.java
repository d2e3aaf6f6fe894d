/*
 * Template 5 layout with two crop-type-5 images and two text blocks under the shared title and
 * tag.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate5P2T2Binding;

public class GATemplate5p2t2Holder extends BaseTemplateStoryViewHolder<KtTemplate5P2T2Binding> {

    public GATemplate5p2t2Holder(BaseActivity itemView, KtTemplate5P2T2Binding binding, boolean canEdit, int designWidth) {
        super(itemView, binding, canEdit, designWidth);
        mTitleLayer = binding.titleView;
        mTagLayer = binding.tagView;
    }

    @Override
    protected void bindTemplateView() {

        // Fractional design sizes such as 172.6 stay floats until dipToPx converts them; the round
        // values are -2 and 4.
        addImageEntry(mItemBinding.imageBinding1, 172.6f, 225.6f, 5, 0,
                12, -2);

        addImageEntry(mItemBinding.imageBinding2, 176, 226, 5, 1,
                12, 4);

        // The text blocks are fixed at 8 and 7 lines and read textArr[0] and textArr[1].
        addTextEntry(mItemBinding.text1, 8, 8, 0, 0);
        addTextEntry(mItemBinding.text2, 7, 7, 0, 1);
    }

    @Override
    protected int getTemplateId() {
        return 5;
    }
}
