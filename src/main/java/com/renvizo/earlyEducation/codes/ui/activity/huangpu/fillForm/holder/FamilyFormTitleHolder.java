/*
 * Title row that shows the item's text and, for editable items only, an edit button. A tap on that
 * button calls listener.onItemView with the item's itemId.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.databinding.KtCellFamilyFormTitleBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

public class FamilyFormTitleHolder extends SimpleLoadMoreRecyclerViewHolder<KtCellFamilyFormTitleBinding, ItemModBean> {

    public FamilyFormTitleHolder(KtCellFamilyFormTitleBinding binding) {
        super(binding);
    }

    public FamilyFormTitleHolder setData(ItemModBean item){
        mItemData=item;
        bindData(mItemBinding.getRoot().getContext());
        return this;
    }


    @Override
    public void bindData(Context context) {
        mItemBinding.titleTv.setText(mItemData.text);
        // The click handler reads mItemData when the click happens, so it always reports the item
        // currently bound and checks that item's editable flag, not the one seen when the handler
        // was set.
        mItemBinding.editBtn.setVisibility(mItemData.editable?View.VISIBLE:View.GONE);
        if(mItemData.editable)
            mItemBinding.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemData.listener!=null&&mItemData.editable){
                    mItemData.listener.onItemView(view,mItemData.itemId);
                }
            }
        });
    }
}
