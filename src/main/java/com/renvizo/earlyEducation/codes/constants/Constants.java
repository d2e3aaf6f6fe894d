/*
 * Holds one constant: the app's package name followed by ".String".
 */
package com.renvizo.earlyEducation.codes.constants;

import com.renvizo.earlyEducation.tool.util.SystemUtil;

public class Constants {

    public final static String stringTypeName = SystemUtil.getAppPackageName() + ".String";

}
