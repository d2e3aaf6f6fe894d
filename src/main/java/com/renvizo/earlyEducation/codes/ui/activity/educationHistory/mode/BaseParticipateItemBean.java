/*
 * Common fields for participation list entries, read from JSON keys; subclasses supply the row
 * type.
 */
package com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class BaseParticipateItemBean {
	@JSONField(name = "title")
	public String title;
	@JSONField(name = "time")
	public long   time;

	@JSONField(name = "status")
	public int status;

	public abstract int getItemType();
}
