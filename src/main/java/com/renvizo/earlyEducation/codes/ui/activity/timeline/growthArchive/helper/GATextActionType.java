/*
 * Two text action kinds, template and edit, stored on each text entry.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

public enum GATextActionType {
	/**
	 * 模板
	 */
	TEMPLATE,

	/**
	 * 编辑
	 */
	EDIT
}
