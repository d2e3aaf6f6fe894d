/*
 * Binds a record-notice row whose look depends on the notice type. Type 1 hides the status tag and
 * the date. Type 2 shows a replied or waiting tag chosen by replyTime, and type 3 shows a fixed
 * final-record tag. The unread dot follows isNew, and the date line uses the same day format and
 * string as the archive row.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.common;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.GARecordNoticeBean;
import com.renvizo.earlyEducation.databinding.KtCellArchiveItemBinding;

import kt.api.tools.utils.date.DateUtil;

public class ChildArchiveItemHolder extends BaseItemHolder {
    protected GARecordNoticeBean mNoticeInfo;

    public ChildArchiveItemHolder(KtCellArchiveItemBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(Context context) {
        mNoticeInfo = (GARecordNoticeBean) mItemData;
        mItemBinding.ivNewDot.setVisibility(mNoticeInfo.isNew ? View.VISIBLE : View.INVISIBLE);
        mItemBinding.tvTitle.setText(mNoticeInfo.title);
        // Holders are recycled, so the tag is made visible on every bind before type 1 hides it
        // again. Without this, a row reused from a type-1 notice would keep its tag hidden.
        mItemBinding.tvStatus.setVisibility(View.VISIBLE);
        switch (mNoticeInfo.type) {
            case 1://通知
                mItemBinding.tvStatus.setVisibility(View.INVISIBLE);
                break;
            case 2://评测
                mItemBinding.ivIcon.setBackgroundResource(R.drawable.icon_chengzhanggushi);
                // Any replyTime above zero counts as replied. For example, 0 picks mBgStatus2, the
                // waiting text and the c_38p000 colour, while any positive time picks mBgStatus1
                // and white text.
                boolean hasReply = mNoticeInfo.replyTime > 0;
                mItemBinding.tvStatus.setBackground(hasReply ? mBgStatus1 : mBgStatus2);
                mItemBinding.tvStatus.setText(hasReply ? R.string.eval_record_state_record_replied : R.string.kt_ga_wait_reply);
                mItemBinding.tvStatus.setTextColor(mContext.getResources().getColor(hasReply ? R.color.white : R.color.c_38p000));
                break;
            case 3://档案
                mItemBinding.ivIcon.setBackgroundResource(R.drawable.icon_dangan);
                mItemBinding.tvStatus.setBackground(mBgStatus1);
                mItemBinding.tvStatus.setText(mContext.getString(R.string.ga_final_record));
                break;
        }
        boolean isNoticeType = mNoticeInfo.type == 1;
        // The date is hidden with GONE only for type 1, so the same row shows it again when it is
        // rebound to type 2 or 3.
        mItemBinding.tvTime.setVisibility(isNoticeType ? View.GONE : View.VISIBLE);
        if (!isNoticeType) {
            String createTime = DateUtil.DataUtilFormatEnum.STDDayFormat.createFormat().format(Long.valueOf(mNoticeInfo.createTime));
            mItemBinding.tvTime.setText(mContext.getResources().getString(R.string.kt_ga_archive_create_time, createTime));
        }
    }
}
