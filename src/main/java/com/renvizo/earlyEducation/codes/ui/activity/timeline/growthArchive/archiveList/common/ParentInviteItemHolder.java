/*
 * Binds a parent-invite row from a GAInviteBean. replyTime decides both the status tag, replied or
 * waiting, and the remind button, which is visible only while no reply exists. The button's
 * enabled state follows canRemind, and a tap is passed to the IRemindListener with the row
 * position.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.common;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.GAInviteBean;
import com.renvizo.earlyEducation.databinding.KtCellArchiveItemBinding;

import kt.api.tools.utils.date.DateUtil;

public class ParentInviteItemHolder extends BaseItemHolder {
    protected GAInviteBean mInviteData;
    IRemindListener mListener;

    public ParentInviteItemHolder(KtCellArchiveItemBinding itemBinding, IRemindListener listener) {
        super(itemBinding);
        mListener = listener;
        mItemBinding.ivIcon.setBackgroundResource(R.drawable.icon_chengzhanggushi);
        mItemBinding.tvRemind.setBackground(remindBg);
        mItemBinding.tvRemind.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(Context context) {
        mInviteData = (GAInviteBean) mItemData;
        mItemBinding.ivNewDot.setVisibility(mInviteData.isNew ? View.VISIBLE : View.INVISIBLE);
        mItemBinding.tvTitle.setText(mInviteData.title);
        // The reply date is written only when a reply exists. Otherwise the line is hidden just
        // after, so a stale date from a recycled row never shows.
        if (mInviteData.replyTime > 0) {
            String createTime = DateUtil.DataUtilFormatEnum.STDDayFormat.createFormat().format(Long.valueOf(mInviteData.replyTime));
            mItemBinding.tvTime.setText(mContext.getResources().getString(R.string.kt_ga_archive_create_time, createTime));
        }
        mItemBinding.tvTime.setVisibility(mInviteData.replyTime > 0 ? View.VISIBLE : View.INVISIBLE);
        boolean hasReply = mInviteData.replyTime > 0;
        mItemBinding.tvStatus.setBackground(hasReply ? mBgStatus1 : mBgStatus2);
        mItemBinding.tvStatus.setText(hasReply ? R.string.eval_record_state_record_replied : R.string.kt_ga_wait_reply);
        mItemBinding.tvStatus.setTextColor(mContext.getResources().getColor(hasReply ? R.color.white : R.color.c_38p000));
        mItemBinding.tvRemind.setVisibility(hasReply ? View.INVISIBLE : View.VISIBLE);
        mItemBinding.tvRemind.setText(hasReply ? R.string.nurse_chakan : R.string.kt_ga_remind_parent);
        mItemBinding.tvRemind.setEnabled(mInviteData.canRemind);
        // The click handler reads this tag at tap time and ignores taps on replied rows.
        mItemBinding.tvRemind.setTag(R.id.ga_invite_is_reply, hasReply);
        // A new listener is set on every bind, replacing the one from the previous item. mPosition
        // is read when the tap happens, not at bind time.
        mItemBinding.tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isReply = (Boolean) v.getTag(R.id.ga_invite_is_reply);
                if (!isReply) {//提醒家长邀请
                    mListener.onRemind(mPosition);
                }
            }
        });
    }

    /**
     * 提醒邀请回调
     *
     */
    public interface IRemindListener {
        /**
         * Receives the position of the row whose remind button was tapped while it had no reply.
         */
        void onRemind(int position);
    }
}
