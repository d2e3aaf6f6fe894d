/*
 * Section header row that renders the item's arg2 string resource as HTML.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder;

import android.content.Context;
import android.text.Html;

import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.databinding.KtCellFamilyFormSectionBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

public class FamilyFormSectionHolder extends SimpleLoadMoreRecyclerViewHolder<KtCellFamilyFormSectionBinding, ItemModBean> {

    public FamilyFormSectionHolder(KtCellFamilyFormSectionBinding binding) {
        super(binding);
    }

    /**
     * Sets the item and binds right away, for use outside an adapter pass.
     */
    public FamilyFormSectionHolder setData(ItemModBean item){
        mItemData=item;
        bindData(mItemBinding.getRoot().getContext());
        return this;
    }

    @Override
    public void bindData(Context context) {
        //说明
        if(mItemData.arg2!=0){
            mItemBinding.sectionTv.setText(Html.fromHtml(mItemBinding.getRoot().getContext().getResources().getString(mItemData.arg2)));
        }else {
            mItemBinding.sectionTv.setText("");
        }
    }
}
