/*
 * Binds an evaluation row: the title, a button label chosen from type and teacherDone, and a red
 * dot shown while the item is new.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.BaseEvaluationItemBean;
import com.renvizo.earlyEducation.databinding.KtItemEvaluateBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

public class EvaluateItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtItemEvaluateBinding, BaseEvaluationItemBean> {

    public EvaluateItemHolder(KtItemEvaluateBinding p) {
        super(p);
    }

    @Override
    public void bindData(Context context) {
        mItemBinding.title.setText(mItemData.title);
        // Type 1 shows "fill" and other types show "evaluate"; in either case teacherDone switches
        // the label to "check".
        if (mItemData.type == 1) {
            mItemBinding.itemButton.setText(mItemData.teacherDone ? R.string.common_check : R.string.common_fill);
        } else {
            mItemBinding.itemButton.setText(mItemData.teacherDone ? R.string.common_check : R.string.common_evaluate);
        }

        // Set both ways so that a recycled row does not keep a stale dot.
        mItemBinding.redDot.setVisibility(mItemData.isNew ? View.VISIBLE : View.GONE);
    }
}
