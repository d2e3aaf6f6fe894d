/*
 * Binds a video row on top of the shared cell, showing the badge, the viewer count and a status
 * line. The status shows a bordered "signed up" text for checked items and colored play progress
 * otherwise. The progress view is shown only for serial items. isVideo returns true so the base
 * class loads images without shrinking.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.VideoItemBean;
import com.renvizo.earlyEducation.databinding.MainListCellItemBinding;

import kt.api.tools.utils.ViewUtils;

public class VideoItemHolder extends BaseMainItemHolder<VideoItemBean> {

    public VideoItemHolder(MainListCellItemBinding p) {
        super(p);

        p.badgeView.setVisibility(View.VISIBLE);
        p.peopleText.setVisibility(View.VISIBLE);
        p.statusText.setVisibility(View.VISIBLE);

        int     corner = ViewUtils.dipToPx(getContext(), 4);
        // The progressView background does not depend on data, so it is built once. It uses color
        // c_ffffc300, with the first two corner radii 0 and the last two 4 dp.
        Drawable db    = new ViewUtils.RoundDrawableBuilder().setColor(R.color.c_ffffc300).setCornerRadii(0, 0, corner, corner).build(getContext());
        p.progressView.setBackgroundDrawable(db);
    }

    @Override
    public void bindData(Context context) {
        super.bindData(context);

        TextView peopleText = mItemBinding.peopleText;
        Resources resources = getResources();
        // clickCount is formatted into study_people_num.
        peopleText.setText(resources.getString(R.string.study_people_num, mItemData.clickCount));

        // Checked items get green text on a white background with a 1 dp green stroke and 2 dp
        // corners.
        if (mItemData.isChecked()) {
            //已报名

            int fontColor = context.getResources().getColor(R.color.c_ff29ab91);
            mItemBinding.statusText.setText(R.string.already_sign_up);
            mItemBinding.statusText.setTextColor(fontColor);


            Drawable db = new ViewUtils.RoundDrawableBuilder().setColor(R.color.white)
                    .setStroke(ViewUtils.dipToPx(context, 1), R.color.c_ff29ab91).setAllCornerRadii((float) ViewUtils.dipToPx(context, 2)).build(context);
            mItemBinding.statusText.setBackground(db);
        } else {
            // The threshold is 50: a playPercent of 49 uses study_progress, and 50 or more uses
            // study_progress_green. The result is parsed as HTML.
            int percentRes = (mItemData.playPercent < 50) ? R.string.study_progress : R.string.study_progress_green;
            String pers = getResources().getString(percentRes, mItemData.playPercent);

            mItemBinding.statusText.setTextColor(context.getResources().getColor(R.color.text666));
            mItemBinding.statusText.setText(Html.fromHtml(pers));
            // The background is cleared so that a recycled row loses the signed-up border.
            mItemBinding.statusText.setBackground(null);
        }

        // Set on every bind so that recycled rows show the progress view only for serial items.
        mItemBinding.progressView.setVisibility(mItemData.isSerial() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
