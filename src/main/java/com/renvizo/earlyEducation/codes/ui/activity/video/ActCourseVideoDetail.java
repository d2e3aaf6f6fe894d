/*
 * Course-video detail screen that keeps the base activity's behaviour and adds two views: a
 * rounded background on the label in setupViews, and the category and age-group texts, made
 * visible, once bindDetailInfo runs.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.ActCourseVideoDetailBinding;

import kt.api.tools.utils.ViewUtils;

@RouterClass
public class ActCourseVideoDetail extends BaseCourseVideoDetailActivity {

    @Override
    protected void setupViews() {
        super.setupViews();

        // The corner radius is 4 dp converted to pixels for this screen's density, so the rounding
        // looks the same across devices.
        Drawable drawable = ViewUtils.createRoundDrawable(this, R.color.c_10p000, ViewUtils.dipToPx(this, 4.0F));
        ((ActCourseVideoDetailBinding) binding).tvLabel.setBackgroundDrawable(drawable);
    }

    @Override
    protected void bindDetailInfo() {
        super.bindDetailInfo();

        ((ActCourseVideoDetailBinding) binding).tvLabel.setVisibility(View.VISIBLE);
        ((ActCourseVideoDetailBinding) binding).tvAgeGroup.setVisibility(View.VISIBLE);
        ((ActCourseVideoDetailBinding) binding).tvLabel.setText(videoDetail.categoryName);
        ((ActCourseVideoDetailBinding) binding).tvAgeGroup.setText(getString(R.string.age_group, videoDetail.moonAgeName));
    }
}
