/*
 * Shows one archive row. The holder reuses the shared card look from BaseItemHolder and sets the
 * archive icon once, at construction. On each bind it fills the title and a day-formatted creation
 * date from an ArchiveBean.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.common;

import android.content.Context;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.ArchiveBean;
import com.renvizo.earlyEducation.databinding.KtCellArchiveItemBinding;

import kt.api.tools.utils.date.DateUtil;

public class ArchiveListItemHolder extends BaseItemHolder {
    protected ArchiveBean mArchiveData;//档案数据

    public ArchiveListItemHolder(KtCellArchiveItemBinding itemBinding) {
        super(itemBinding);
        mItemBinding.ivIcon.setBackgroundResource(R.drawable.icon_dangan);
    }

    @Override
    public void bindData(Context context) {
        // The cast assumes the factory built this holder for an ArchiveBean row. Any other bean
        // type throws ClassCastException here.
        mArchiveData = (ArchiveBean) mItemData;
        mItemBinding.tvTitle.setText(mArchiveData.title);
        String createTime = DateUtil.DataUtilFormatEnum.STDDayFormat.createFormat().format(Long.valueOf(mArchiveData.createTime));
        mItemBinding.tvTime.setText(mContext.getResources().getString(R.string.kt_ga_archive_create_time, createTime));
    }
}
