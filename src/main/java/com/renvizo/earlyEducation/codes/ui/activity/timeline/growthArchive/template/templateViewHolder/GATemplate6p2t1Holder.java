/*
 * Binds template 6: the constructor hands the layout's title and tag views to the base holder, and
 * bindTemplateView registers two image slots and one text slot.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate6P2T1Binding;

/**
 * description：模板6 文字+图片编辑
 */
public class GATemplate6p2t1Holder extends BaseTemplateStoryViewHolder<KtTemplate6P2T1Binding> {
    public GATemplate6p2t1Holder(BaseActivity act, KtTemplate6P2T1Binding itemBinding, boolean isPreview, int fontColor) {
        super(act, itemBinding, isPreview, fontColor);
        // The base constructor has already run before these inherited layers are assigned.
        mTitleLayer = itemBinding.titleView;
        mTagLayer = itemBinding.tagView;
    }

    @Override
    public void bindTemplateView() {
        // Both image calls share every argument except the fifth, which is 0 and then 1.
        addImageEntry(mItemBinding.imageBinding1, 336, 189, 4, 0, 28, 0);
        addImageEntry(mItemBinding.imageBinding2, 336, 189, 4, 1, 28, 0);

        addTextEntry(mItemBinding.text1, 4, 4, 0, 0);
    }

    @Override
    protected int getTemplateId() {
        return 6;
    }
}
