/*
 * Builds the view holder for a growth-archive page template from its numeric id.
 * createTemplateViewHolder inflates the data-binding layout that belongs to the id, then wraps
 * that binding in the matching holder class together with the activity, the preview flag and the
 * font color. Ids 1 to 8 each have one layout and one holder; any other id produces null, so
 * callers must check the result before use.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.utils;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.BaseTemplateStoryViewHolder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate1p1t1Holder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate2p2t1Holder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate3p2t1Holder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate4p2t2Holder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate5p2t2Holder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate6p2t1Holder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate7p3t1Holder;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.templateViewHolder.GATemplate8p3t3Holder;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtTemplate1P1T1Binding;
import com.renvizo.earlyEducation.databinding.KtTemplate2P2T1Binding;
import com.renvizo.earlyEducation.databinding.KtTemplate3P2T1Binding;
import com.renvizo.earlyEducation.databinding.KtTemplate4P2T2Binding;
import com.renvizo.earlyEducation.databinding.KtTemplate5P2T2Binding;
import com.renvizo.earlyEducation.databinding.KtTemplate6P2T1Binding;
import com.renvizo.earlyEducation.databinding.KtTemplate7P3T1Binding;
import com.renvizo.earlyEducation.databinding.KtTemplate8P3T3Binding;

public class GATemplateUtils {
	/**
	 * The returned holder's root view is not attached to parent here. For ids 6, 7 and 8, the
	 * holder's getTemplateId returns the same id that selected it, so a stored id maps back to the
	 * same template.
	 */
	public static BaseTemplateStoryViewHolder createTemplateViewHolder(BaseActivity act, ViewGroup parent, int templateId, boolean isPreview, int fontColor, boolean isAttachToParent) {
		// The inflater comes from the activity, so the inflated views use the activity's context
		// and theme.
		LayoutInflater inflater = LayoutInflater.from(act);
		// Stays null when no case matches.
		BaseTemplateStoryViewHolder templateHolder = null;

		// Each binding class is generated from its layout file name, so kt_template_6_p2_t1 gives
		// KtTemplate6P2T1Binding. A renamed layout must therefore be renamed in both places of its
		// case.
		switch (templateId) {
			case 1:
				// With attachToParent false, parent only supplies layout parameters for the root
				// view, and the root is not added to parent here.
				KtTemplate1P1T1Binding binding1 = DataBindingUtil.inflate(inflater, R.layout.kt_template_1_p1_t1, parent, false);
				templateHolder = new GATemplate1p1t1Holder(act, binding1, isPreview, fontColor);
				break;
			case 2:
				KtTemplate2P2T1Binding binding2 = DataBindingUtil.inflate(inflater, R.layout.kt_template_2_p2_t1, parent, false);
				templateHolder = new GATemplate2p2t1Holder(act, binding2, isPreview, fontColor);
				break;
			case 3:
				KtTemplate3P2T1Binding binding3 = DataBindingUtil.inflate(inflater, R.layout.kt_template_3_p2_t1, parent, false);
				templateHolder = new GATemplate3p2t1Holder(act, binding3, isPreview, fontColor);
				break;
			case 4:
				KtTemplate4P2T2Binding binding4 = DataBindingUtil.inflate(inflater, R.layout.kt_template_4_p2_t2, parent, false);
				templateHolder = new GATemplate4p2t2Holder(act, binding4, isPreview, fontColor);
				break;
			case 5:
				KtTemplate5P2T2Binding binding5 = DataBindingUtil.inflate(inflater, R.layout.kt_template_5_p2_t2, parent, false);
				templateHolder = new GATemplate5p2t2Holder(act, binding5, isPreview, fontColor);
				break;
			case 6:
				KtTemplate6P2T1Binding binding6 = DataBindingUtil.inflate(inflater, R.layout.kt_template_6_p2_t1, parent, false);
				templateHolder = new GATemplate6p2t1Holder(act, binding6, isPreview, fontColor);
				break;
			case 7:
				KtTemplate7P3T1Binding binding7 = DataBindingUtil.inflate(inflater, R.layout.kt_template_7_p3_t1, parent, false);
				templateHolder = new GATemplate7p3t1Holder(act, binding7, isPreview, fontColor);
				break;
			case 8:
				KtTemplate8P3T3Binding binding8 = DataBindingUtil.inflate(inflater, R.layout.kt_template_8_p3_t3, parent, false);
				templateHolder = new GATemplate8p3t3Holder(act, binding8, isPreview, fontColor);
				break;
		}

		// For example, templateId 0 or 9 falls through the switch, and this returns null.
		return templateHolder;
	}
}
