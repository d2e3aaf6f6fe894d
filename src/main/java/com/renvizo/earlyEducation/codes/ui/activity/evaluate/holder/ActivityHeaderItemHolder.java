/*
 * Binds the header row of an activity evaluation, showing the title, start and end times, address,
 * the current child's name and an answered marker, all but the name read from the item's detail
 * bean.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateActivityDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateActivityItemBean;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.databinding.KtCellActivityHeaderBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

import kt.api.tools.utils.date.DateUtil;

public class ActivityHeaderItemHolder extends SimpleRecyclerViewHolder<KtCellActivityHeaderBinding, EvaluateActivityItemBean> {

    public ActivityHeaderItemHolder(KtCellActivityHeaderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Context context) {
        EvaluateActivityDetailBean detail = mItemData.detail;
        mItemBinding.titleText.setText(detail.title);
        // Both times pass through getTimeString and are joined by a run of spaces into one
        // argument for the time label string.
        String time = getTimeString(detail.beginTime) + "        " + getTimeString(detail.endTime);
        mItemBinding.timeText.setText(context.getString(R.string.kt_s_huodongshijian, time));
        mItemBinding.addressText.setText(context.getString(R.string.kt_s_huodongdizhi, detail.address));
        // The child name comes from the stored profile, not from the item.
        mItemBinding.childTitleText.setText(context.getString(R.string.kt_s_child_title, ProfileDao.getProfile().name));
        // Flag and label share one condition, so they always show or hide together.
        mItemBinding.answeredFlag.setVisibility(mItemData.detail.answered ? View.VISIBLE : View.GONE);
        mItemBinding.answeredLabel.setVisibility(mItemData.detail.answered ? View.VISIBLE : View.GONE);
    }


    /**
     * Formats with DateUtil's DHMDateTimeFormat pattern; it is protected so a subclass can change
     * the time text.
     */
    protected String getTimeString(long timeStamp) {
        return DateUtil.DataUtilFormatEnum.DHMDateTimeFormat.createFormat().format(timeStamp);
    }
}
