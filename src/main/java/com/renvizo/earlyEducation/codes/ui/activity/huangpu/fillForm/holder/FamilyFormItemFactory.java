/*
 * Picks the holder and layout for each form row from ItemModBean.kind, which serves directly as
 * the RecyclerView view type. Each case inflates its data-binding layout without attaching it to
 * the parent, since the RecyclerView attaches item views itself.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.databinding.KtCellFamilyFormSectionBinding;
import com.renvizo.earlyEducation.databinding.KtCellFamilyInfoItemBinding;
import com.renvizo.earlyEducation.databinding.KtCellFormDottedLineBinding;
import com.renvizo.earlyEducation.databinding.KtCellFormSimpleItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

/**
 * Description：信息填报界面 Item Holder 的工厂
 */
public class FamilyFormItemFactory extends SimpleRecyclerViewFactory<ItemModBean> {

    @Override
    public int getItemType(ItemModBean itemData, int position) {
        // kind is returned as is, so the values producers set for kind must match the cases
        // handled in createViewHolder.
        return itemData.kind;
    }

    @Override
    public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SimpleLoadMoreRecyclerViewHolder holder = null;
        // Only types 1, 2, 4 and 5 are handled. Any other kind, such as 3, leaves holder null, and
        // null is returned.
        switch (viewType) {
            case 1: //item
                KtCellFamilyInfoItemBinding infoBinding = DataBindingUtil.inflate(inflater,
                        R.layout.kt_cell_family_info_item, parent, false);
                holder = new BaseFamilyFormItemHolder(infoBinding);
                break;
            case 2: //section
                KtCellFamilyFormSectionBinding sectionBinding = DataBindingUtil.inflate(inflater,
                        R.layout.kt_cell_family_form_section, parent, false);
                holder = new FamilyFormSectionHolder(sectionBinding);
                break;
            case 4: //item
                KtCellFormSimpleItemBinding itemBinding = DataBindingUtil.inflate(inflater,
                        R.layout.kt_cell_form_simple_item, parent, false);
                holder = new FormSimpleItemHolder(itemBinding);
                break;
            case 5: //虚线部分
                KtCellFormDottedLineBinding dashLineBinding = DataBindingUtil.inflate(inflater,
                        R.layout.kt_cell_form_dotted_line, parent, false);
                holder = new FormDashLineHolder(dashLineBinding);
                break;
        }
        return holder;
    }

}
