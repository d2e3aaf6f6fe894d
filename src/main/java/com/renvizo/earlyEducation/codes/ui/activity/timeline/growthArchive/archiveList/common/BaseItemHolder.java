/*
 * Shared base for the archive list rows. Each holder builds its drawables once: the rounded white
 * card, two status backgrounds, a pill-shaped remind background and the unread dot. The subclasses
 * pick among these in their own bindData, while this bindData does nothing.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.BaseListItemBean;
import com.renvizo.earlyEducation.databinding.KtCellArchiveItemBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;

import kt.api.tools.utils.ViewUtils;

public class BaseItemHolder extends SimpleLoadMoreRecyclerViewHolder<KtCellArchiveItemBinding, BaseListItemBean> {
    /**
     * Field initializers run after super(itemBinding) returns, so mItemBinding is already usable
     * here. mContext must stay declared before dp12, which reads it.
     */
    protected Context mContext = mItemBinding.getRoot().getContext();
    protected int dp12 = ViewUtils.dipToPx(mContext, 12.0F);
    protected Drawable mBgStatus1;//评语回调状态背景
    protected Drawable mBgStatus2;//评语回调状态背景
    protected Drawable remindBg;//提醒背景
    public BaseItemHolder(KtCellArchiveItemBinding itemBinding) {
        super(itemBinding);

        //背景设置
        mItemBinding.layoutContent.setBackground(ViewUtils.createRoundDrawable(mContext, R.color.white, dp12));
        //---状态背景
        mBgStatus1 = new ViewUtils.RoundDrawableBuilder()
                .setColor(R.color.c_ff8ed729)
                .setCornerRadii(0, dp12, 0, dp12)
                .build(mContext);
        mBgStatus2 = new ViewUtils.RoundDrawableBuilder()
                .setColor(R.color.c_1a000000)
                .setCornerRadii(0, dp12, 0, dp12)
                .build(mContext);

        //---提醒背景
        remindBg = new ViewUtils.RoundDrawableBuilder()
                .setColor(R.color.c_gb_major_red)
                .setAllCornerRadii(ViewUtils.dipToPx(mContext, 50.0F))
                .build(mContext);
        //---是否有未读消息
        mItemBinding.ivNewDot.setBackground(ViewUtils.createRoundDrawable(mContext, R.color.c_fff5423a, dp12));
    }

    @Override
    public void bindData(Context context) {
    }
}
