package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

/**
 * 文本的类型
 */
public enum GATextType {
	// 标题
	TITLE,
	// 内容
	TEXT
}
