/*
 * Binds a section header in the evaluation list with an icon loaded from a URL and a title text.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateRvItemBean;
import com.renvizo.earlyEducation.databinding.KtItemEvaluateSectionBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.glide.ImageLoad;

public class EvaluateSectionHolder extends SimpleRecyclerViewHolder<KtItemEvaluateSectionBinding, EvaluateRvItemBean> {

    public EvaluateSectionHolder(KtItemEvaluateSectionBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Context context) {
        // The icon is made visible on every bind, and its image comes from the subtitle field used
        // as a URL, while remark supplies the title.
        mItemBinding.icon.setVisibility(View.VISIBLE);
        ImageLoad.into(context, mItemBinding.icon).setUrl(mItemData.subtitle).load();
        mItemBinding.title.setText(mItemData.remark);
    }
}
