/*
 * Reads a trimmed string from the app's manifest meta-data; the push managers use it to fetch
 * their app keys and IDs.
 */
package com.tools.push.pushlib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SystemUtil {
    private static final String TAG = "SystemUtil";


    /**
     * 读取某个APP meta 值，例如 baidu appkey等等, 返回的字符串已经被trim过
     */
    public static String getMetaDataString(Context context, String key) {
        // A failed package lookup returns "". A key missing from the meta-data bundle, or a value
        // that isn't a string, returns null from getString.
        String result = "";
        try {
            final String pn = context.getApplicationContext().getPackageName();
            final ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(pn, PackageManager.GET_META_DATA);
            result = ai.metaData.getString(key);
            if (result != null) {
                result = result.trim();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }



}
