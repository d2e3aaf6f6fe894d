/*
 * Row holder that shows an item's text in a single TextView.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder;

import android.content.Context;

import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.databinding.KtCellFormSimpleItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

public class FormSimpleItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtCellFormSimpleItemBinding, ItemModBean> {

    public FormSimpleItemHolder(KtCellFormSimpleItemBinding binding) {
        super(binding );
    }

    @Override
    public void bindData(Context context) {
        // The text is shown as is; a null text leaves the view empty.
        mItemBinding.contentTv.setText(mItemData.text);
    }

}
