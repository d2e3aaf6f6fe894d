/*
 * Reports whether the default locale's language code ends in "zh", treating that as Chinese.
 */
package com.renvizo.earlyEducation.config;

import java.util.Locale;

public class ConfigInfo {
	private ConfigInfo() {}
	private static ConfigInfo instance = null;
	
	public static boolean isChinese() {
		return Locale.getDefault().getLanguage().endsWith("zh");
	}

}
