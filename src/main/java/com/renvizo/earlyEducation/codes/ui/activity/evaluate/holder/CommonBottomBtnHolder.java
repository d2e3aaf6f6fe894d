/*
 * Binds a bottom button row for the activity evaluation list by attaching the click listener given
 * at construction to its confirm button, without reading the item data.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateActivityItemBean;
import com.renvizo.earlyEducation.databinding.KtItemBottomBtnBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

public class CommonBottomBtnHolder extends SimpleRecyclerViewHolder<KtItemBottomBtnBinding, EvaluateActivityItemBean> {

    protected View.OnClickListener mOnClickListener;

    public CommonBottomBtnHolder(KtItemBottomBtnBinding binding, View.OnClickListener listener) {
        super(binding);
        this.mOnClickListener = listener;
    }

    @Override
    public void bindData(Context context) {
        // Attached again on every bind, so a recycled holder keeps the same listener.
        mItemBinding.confirmButton.setOnClickListener(mOnClickListener);
    }
}
