/*
 * Binds a bottom button row for EvaluateRvItemBean lists, attaching the listener given at
 * construction to the confirm button without reading the item.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateRvItemBean;
import com.renvizo.earlyEducation.databinding.KtItemBottomBtnBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

public class EvaluateBottomBtnHolder extends SimpleRecyclerViewHolder<KtItemBottomBtnBinding, EvaluateRvItemBean> {

    protected View.OnClickListener mOnClickListener;

    public EvaluateBottomBtnHolder(KtItemBottomBtnBinding binding, View.OnClickListener listener) {
        super(binding);
        this.mOnClickListener = listener;
    }

    @Override
    public void bindData(Context context) {
        // Set on each bind; one listener serves every item this holder shows.
        mItemBinding.confirmButton.setOnClickListener(mOnClickListener);
    }
}
