/*
 * Binds template 8: the constructor passes the title and tag items to the base holder, and
 * bindTemplateView registers three image slots and three text slots, each group numbered 0 to 2 in
 * its fifth argument.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate8P3T3Binding;

/**
 * description：模板8 文字+图片编辑
 */
public class GATemplate8p3t3Holder extends BaseTemplateStoryViewHolder<KtTemplate8P3T3Binding> {
    public GATemplate8p3t3Holder(BaseActivity act, KtTemplate8P3T3Binding itemBinding, boolean isPreview, int fontColor) {
        super(act, itemBinding, isPreview, fontColor);
        mTitleLayer = itemBinding.titleItem;
        mTagLayer = itemBinding.tagItem;
    }

    @Override
    protected int getTemplateId() {
        return 8;
    }

    @Override
    public void bindTemplateView() {
        addImageEntry(mItemBinding.imageItem1, 135, 135, 1, 0, 67, 0);
        addImageEntry(mItemBinding.imageItem2, 209, 209, 1, 1, 105, 0);
        addImageEntry(mItemBinding.imageItem3, 156, 156, 1, 2, 78, 0);

        // Each text call repeats its second argument as its third (3, 5, 6) and counts its last
        // argument up from 0 to 2.
        addTextEntry(mItemBinding.text1, 3, 3, 0, 0);
        addTextEntry(mItemBinding.text2, 5, 5, 0, 1);
        addTextEntry(mItemBinding.text3, 6, 6, 0, 2);
    }
}
