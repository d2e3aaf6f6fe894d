/*
 * Binds template 7: the constructor passes the layout's title and tag items to the base holder,
 * and bindTemplateView registers three image slots and one text slot, with getTemplateId reporting
 * 7.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder;

import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate7P3T1Binding;

/**
 * description：模板7 文字+图片编辑
 */
public class GATemplate7p3t1Holder extends BaseTemplateStoryViewHolder<KtTemplate7P3T1Binding> {

    public GATemplate7p3t1Holder(BaseActivity act, KtTemplate7P3T1Binding itemBinding, boolean isPreview, int fontColor) {
        super(act, itemBinding, isPreview, fontColor);
        // The base constructor has already run before these inherited layers are assigned.
        mTitleLayer = itemBinding.titleItem;
        mTagLayer = itemBinding.tagItem;
    }

    @Override
    protected int getTemplateId() {
        return 7;
    }

    @Override
    public void bindTemplateView() {
        addImageEntry(mItemBinding.imageItem1, 222, 222, 1, 0, 111, 0);
        addImageEntry(mItemBinding.imageItem2, 181, 181, 1, 1, 91, 0);
        // 185.5f shows that the second and third arguments accept fractional values, while the
        // other calls pass whole numbers.
        addImageEntry(mItemBinding.imageItem3, 185.5f, 185.5f, 1, 2, 93, 0);

        addTextEntry(mItemBinding.text1, 11, 11, 0, 0);
    }
}
