/*
 * Plain data for one text slot: its view, an optional hint, line and length limits, the current
 * text and its kind.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

import android.widget.TextView;

public class GATextEntry {
	/**
	 * [强依赖]
	 */
	public TextView view;
	/**
	 * [可选]
	 */
	public String hint;
	/**
	 * [可选]
	 */
	public int minLines;
	/**
	 * [可选]
	 */
	public int maxLines;
	/**
	 * [可选]
	 */
	public int maxLength;
	public String text;
	public GATextType type;
	public GATextActionType actionType;
}
