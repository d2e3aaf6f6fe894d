/*
 * JSON model whose "activity" and "video" arrays fill the list of activity entries and the list of
 * video entries.
 */
package com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MeParticipateListBean {
	@JSONField(name = "activity")
	public List<ParticipateActivityBean> activities;
	@JSONField(name = "video")
	public List<ParticipateVideoBean>    videos;
}
