/*
 * Binds one activity entry of the main list on top of the shared title, summary and image binding
 * from BaseMainItemHolder. The constructor hides the label and side views and shows the time row.
 * bindData then posts setActivityTime and sets or clears the "new" label. setActivityTime runs
 * only after layout because it measures the composed text against the TextView's measured width to
 * decide whether to append the item count.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityItemBean;
import com.renvizo.earlyEducation.databinding.MainListCellItemBinding;

import java.util.Date;

import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.date.DateUtil;

public class ActivityItemHolder extends BaseMainItemHolder<ActivityItemBean> {
    private static final String TAG              = "ActivityItemHolder";
    //2天之内的new
    private static final long   NEW_TIME_SLOP    = 1000L * 3600 * 48;

    public ActivityItemHolder(MainListCellItemBinding p) {
        super(p);

        // Converted once per holder; dp4 is the corner radius that setLabel gives the label
        // background.
        dp4 = ViewUtils.dipToPx(p.getRoot().getContext(), 4);
        dpDot5 = ViewUtils.dipToPx(p.getRoot().getContext(), .5f);

        // Initial visibility only; checkLabel shows the label again on each bind where the item is
        // new.
        p.label.setVisibility(View.GONE);
        p.activityTime.setVisibility(View.VISIBLE);
        p.extraView.setVisibility(View.GONE);
        p.leftView.setVisibility(View.GONE);
        p.rightView.setVisibility(View.GONE);
    }

    @Override
    public void bindData(Context context) {
        super.bindData(context);

        // Posted so that it runs after the view is measured. Before measurement getMeasuredWidth
        // is 0, and the StaticLayout line count in setActivityTime would be wrong.
        mItemBinding.activityTime.post(this::setActivityTime);

        checkLabel();
    }

    /**
     * Builds "    D1 T1 — [D2 ]T2" and formats it into R.string.activity_time. For a same-day item
     * it gives "    D T1 — T2"; for an item spanning days it gives "    D1 T1 — D2 T2".
     */
    private void setActivityTime() {
        TextView tv = mItemBinding.activityTime;
        String sDate = getDate(mItemData.beginTime);
        String sTime = getTime(mItemData.beginTime);
        String eDate = getDate(mItemData.endTime);
        String eTime = getTime(mItemData.endTime);
        StringBuilder sb = new StringBuilder();
        sb.append("  ").append("  ");
        sb.append(sDate).append(" ").append(sTime).append(" — ");
        // The formatted day strings are compared, so the end date is added only when the two times
        // fall on different formatted days.
        if (!sDate.equals(eDate)) {
            sb.append(eDate).append(" ");

        }
        sb.append(eTime);
        String s = getResources().getString(R.string.activity_time, sb.toString());

        // Wraps the text with the TextView's own paint and measured width, spacing multiplier 1,
        // extra 0 and no padding. Only the resulting line count is used.
        Layout layout = new StaticLayout(s, tv.getPaint(), tv.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.f, 0, false);
        //超过一行
        if (layout.getLineCount() > 1) {
            // When the text wraps past one line, the size of mItemData.items is appended through
            // activity_item_num; the longer string is not measured again.
            s += " " + getResources().getString(R.string.activity_item_num, mItemData.items.size());
        }
        tv.setText(s);
    }

    private String getDate(long time) {
        return DateUtil.DataUtilFormatEnum.STDDayFormat.createFormat().format(new Date(time));
    }

    private String getTime(long time) {
        return DateUtil.DataUtilFormatEnum.Time24Format.createFormat().format(new Date(time));
    }

    /**
     * The else branch is needed because recycled holders may still show the label from an earlier
     * bind.
     */
    private void checkLabel() {
        if (mItemData.isNew()) {
            setLabel(R.string.common_new, R.color.c_ffff3c28);
        } else {
            mItemBinding.label.setVisibility(View.GONE);
        }
    }

    private void setLabel(int res, int bckColor) {
        mItemBinding.label.setVisibility(View.VISIBLE);
        mItemBinding.label.setText(res);
        // The first two corner radii are 0 and the last two are dp4. A new drawable is built on
        // every bind where the label is shown.
        Drawable db = new ViewUtils.RoundDrawableBuilder().setColor(bckColor)
                .setCornerRadii(0, 0, dp4, dp4).build(getContext());
        mItemBinding.label.setBackground(db);
    }

    int dp4;
    int dpDot5;

}
