/*
 * Classifies the device ROM as sys_miui, sys_emui or sys_other, the keys PushUtil uses to choose a
 * push provider. It first scans build.prop in the system root directory for MIUI or EMUI marker
 * properties. If the file can't be read, it queries the same keys through the hidden
 * SystemProperties class. Finally it downgrades sys_emui to sys_other unless the EMUI API level is
 * above 9 and the installed HMS package is version 20401300 or later.
 */
package com.tools.push.pushlib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class PlatformUtil {


    /**
     * Without a context, the HMS version counts as 0, so an EMUI device never comes back as
     * sys_emui here.
     */
    public static String getPlatform() {
        return getPlatform(null);
    }

    public static String getPlatform(Context context) {
        String platform = getRomFromBuildProp();
        if (platform == null) {
            platform = detectPlatform(context);
        }
        if (platform == null) {
            platform = "sys_other";
        }
        //华为系统，只有validate的华为系统才支持hms
        if ("sys_emui".equals(platform) && !isHmsVersionValid(context)) {
            LogUtil.debug("PlatformUtil", "not validate hms version, use baidu");
            platform = "sys_other";
        }
        return platform;
    }


    private static String getRomFromBuildProp() {

        try {
            Properties prop = new Properties();
            // Any failure, such as an unreadable build.prop, makes this method return null so
            // getPlatform falls back to detectPlatform. A readable file always yields one of the
            // three keys.
            File file = new File(Environment.getRootDirectory(), "build.prop");
            FileInputStream fis = new FileInputStream(file);
            try {
                prop.load(fis);
            } finally {
                fis.close();
            }

            // MIUI markers are tested before EMUI ones, so a file carrying both is classified as
            // sys_miui.
            if (prop.getProperty("ro.miui.ui.version.code", null) != null
                    || prop.getProperty("ro.miui.ui.version.name", null) != null
                    || prop.getProperty("ro.miui.internal.storage", null) != null) {
                return "sys_miui";
            } else if (prop.getProperty("ro.build.hw_emui_api_level", null) != null
                    || prop.getProperty("ro.build.version.emui", null) != null
                    || prop.getProperty("ro.confg.hw_systemversion", null) != null) {
                return "sys_emui";
            } else {
                return "sys_other";
            }
        } catch (Exception e) {
            Log.e("PlatformUtil", e.getMessage());
        }
        return null;
    }


    public static boolean isHmsVersionValid(Context context) {
        int emuiLevel = getEmuiApiLevel();
        int hmsVersion = getHmsVersionCode(context);

        Log.d("PlatformUtil", "emuiApiLevel=" + emuiLevel + ", hmsVersion=" + hmsVersion);
        // Both limits must pass: level 10 with version 20401300 is valid, while level 9 or version
        // 20401299 is not.
        return emuiLevel > 9 && hmsVersion >= 20401300;
    }

    private static int getEmuiApiLevel() {

        int result = 0;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", new Class<?>[]{String.class});
            // get is static, so the object passed to invoke is ignored. An unset or non-numeric
            // value, or any reflection failure, makes parseInt or the call throw, leaving 0.
            String emuiVersion = (String) getMethod.invoke(classType, new Object[]{"ro.build.hw_emui_api_level"});
            result = Integer.parseInt(emuiVersion);
        } catch (Exception e) {
            Log.w("PlatformUtil", e.getMessage());
        }
        return result;
    }

    /**
     * Returns 0 when the HMS package is not installed or the context is null.
     */
    private static int getHmsVersionCode(Context context) {
        int hmsVersion = 0;
        if (context == null) {
            return hmsVersion;
        }
        try {
            // Flags 0 asks only for basic package info; a missing package throws
            // NameNotFoundException and leaves 0.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            if (pi != null) {
                hmsVersion = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("PlatformUtil", e.getMessage());
        }
        return hmsVersion;
    }


    private static String detectPlatform(Context context) {
        // Without a context there is no class loader for the reflective lookup, so the device is
        // treated as sys_other.
        if (context == null) {
            return "sys_other";
        }
        // The checks use the same keys and order as getRomFromBuildProp, so both paths classify a
        // device the same way.
        if (!isEmpty(getSystemProperty("ro.miui.ui.version.code", context))
                || !isEmpty(getSystemProperty("ro.miui.ui.version.name", context))
                || !isEmpty(getSystemProperty("ro.miui.internal.storage", context))) {
            return "sys_miui";
        } else if (!isEmpty(getSystemProperty("ro.build.hw_emui_api_level", context))
                || !isEmpty(getSystemProperty("ro.build.version.emui", context))
                || !isEmpty(getSystemProperty("ro.confg.hw_systemversion", context))) {
            return "sys_emui";
        } else {
            return "sys_other";
        }
    }

    /**
     * Loads android.os.SystemProperties through the app's class loader and calls its static
     * get(String). Any reflective failure returns null, which isEmpty treats like an unset
     * property.
     */
    private static String getSystemProperty(String propName, Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[1];
            params[0] = propName;
            String value = (String) get.invoke(SystemProperties, params);
            Log.i("PlatformUtil", "key=" + propName + ", value=" + value);
            return value;
        } catch (Exception e) {
            Log.w("PlatformUtil", e.getMessage());
        }
        return null;
    }

    /**
     * Null and "" are treated alike, so unreadable and unset properties both count as absent.
     */
    private static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }
}
