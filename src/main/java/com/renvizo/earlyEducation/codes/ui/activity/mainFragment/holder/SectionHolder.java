/*
 * Binds a section header row in the evaluation list, setting only its title from the same bean
 * type that EvaluateItemHolder uses.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder;

import android.content.Context;

import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.BaseEvaluationItemBean;
import com.renvizo.earlyEducation.databinding.KtItemEvaluateSectionBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

public class SectionHolder extends SimpleLoadMoreRecyclerViewHolder<KtItemEvaluateSectionBinding, BaseEvaluationItemBean> {
    public SectionHolder(KtItemEvaluateSectionBinding p) {
        super(p);
    }

    @Override
    public void bindData(Context context) {
        mItemBinding.title.setText(mItemData.title);
    }

}
