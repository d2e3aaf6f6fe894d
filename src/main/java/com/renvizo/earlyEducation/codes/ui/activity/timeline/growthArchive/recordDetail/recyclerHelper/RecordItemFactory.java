/*
 * Creates the single holder kind for record pages. Each holder inflates kt_ga_record_item with a
 * curved, tiled background, and RecordItemHolder then builds the real content on each bind. The
 * activity, card helper, size getter and root width fields are passed to every holder. They are
 * package-visible and not set here, so whoever owns the factory must fill them before the first
 * createViewHolder, because cardAdapterHelper is dereferenced there.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.recyclerHelper;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.CardAdapterHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.DataSizeGetter;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GAPageItemData;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtGaRecordItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.CurvedAndTiledDrawable;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.utils.ViewUtils;

public class RecordItemFactory implements RecyclerViewHolderFactory<GAPageItemData> {
    BaseActivity activity;
    CardAdapterHelper cardAdapterHelper;
    DataSizeGetter dataSizeGetter;
    int rootViewWidth;
    @Override
    public SimpleRecyclerViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        Context context=viewGroup.getContext();
        KtGaRecordItemBinding itemBinding=
                (KtGaRecordItemBinding)DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kt_ga_record_item, viewGroup, false);
        // The drawable gets the tile bitmap and a 12dp size converted to pixels for the current
        // screen density.
        CurvedAndTiledDrawable d=new CurvedAndTiledDrawable(context,R.drawable.ga_template_bg_bitmap, ViewUtils.dipToPx(context, 12F));
        // A new drawable is built for each holder, so the cards share no drawable state.
        itemBinding.clRoot.setBackground(d);

        // viewType is always 0 here, since getItemType returns 0.
        RecordItemHolder holder=new RecordItemHolder(itemBinding, this.activity,viewType,cardAdapterHelper,dataSizeGetter,rootViewWidth);
        //处理item大小
        cardAdapterHelper.resizeItemView(viewGroup,itemBinding.getRoot());
        // The item view is resized before it is returned, so it is attached to the RecyclerView at
        // card size.
        return holder;
    }

    @Override
    public int getItemType(GAPageItemData pageItemData, int position) {
        // Returning 0 for every item puts all holders in one recycle pool. Differences in content
        // are handled by rebuilding the child views in RecordItemHolder.bindData.
        return 0;
    }

}
