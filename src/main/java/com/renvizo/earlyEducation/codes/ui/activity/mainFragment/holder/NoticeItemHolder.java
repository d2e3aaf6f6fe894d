/*
 * Binds a notice row using the shared cell plus statusText, which shows createAt formatted with
 * the yyyy_MM_dd pattern. The canLoadMore flag chooses which position getIAdapterPosition reports.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.NoticeItemBean;
import com.renvizo.earlyEducation.databinding.MainListCellItemBinding;

import java.util.Date;

import kt.api.tools.utils.date.DateUtil;

public class NoticeItemHolder extends BaseMainItemHolder<NoticeItemBean> {

    /**
     * Fixed at construction; it selects the position source in getIAdapterPosition.
     */
    boolean mCanLoadMore = false;

    public NoticeItemHolder(MainListCellItemBinding p, boolean canLoadMore) {
        super(p);
        mCanLoadMore = canLoadMore;

        p.statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(Context context) {
        super.bindData(context);
        // createAt is passed to new Date, so it is read as epoch milliseconds.
        mItemBinding.statusText.setText(DateUtil.DataUtilFormatEnum.yyyy_MM_dd.createFormat().format(new Date(mItemData.createAt)));
    }

    @Override
    public int getIAdapterPosition() {
        // Without load-more this returns RecyclerView's plain getAdapterPosition; with load-more
        // it defers to the superclass.
        return mCanLoadMore ? super.getIAdapterPosition() : getAdapterPosition();
    }

}
