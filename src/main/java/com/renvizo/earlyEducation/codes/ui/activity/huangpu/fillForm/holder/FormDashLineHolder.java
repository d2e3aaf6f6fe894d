/*
 * Row holder for a dotted separator line; its layout is static, so binding uses nothing from the
 * item.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder;

import android.content.Context;

import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.databinding.KtCellFormDottedLineBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

/**
 * Description：虚线
 */
public class FormDashLineHolder extends SimpleLoadMoreRecyclerViewHolder<KtCellFormDottedLineBinding, ItemModBean> {

    public FormDashLineHolder(KtCellFormDottedLineBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Context context) {
        //无需多余操作
    }
}
