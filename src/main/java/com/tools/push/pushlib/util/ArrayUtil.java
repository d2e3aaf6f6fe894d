/*
 * Converts between String arrays and JSON array text, so an array can be kept as one string and
 * read back.
 */
package com.tools.push.pushlib.util;

import android.util.Log;

import org.json.JSONArray;

public class ArrayUtil {
    private static final String TAG = "ArrayUtil";

    public static String[] stringToArray(String argStr) {
        String[] result = null;

        // Input of two characters or fewer, such as "[]", returns null rather than an empty array.
        // A parse failure also returns null after logging.
        if (argStr != null && argStr.length() > 2) {
            try {
                JSONArray args = new JSONArray(argStr);
                result = new String[args.length()];
                for (int index = 0; index < result.length; index++) {
                    result[index] = args.getString(index);
                }

            } catch (Exception e) {
                Log.e(TAG, "transfer argsStr 2 array failed", e);
            }
        }

        return result;
    }

    public static String arrayToString(String[] array) {
        // A null array gives "[]", the same text as an empty array, so both read back through
        // stringToArray as null.
        String result = "[]";

        if (array != null) {
            JSONArray tmp = new JSONArray();
            for(String arg : array) {
                tmp.put(arg);
            }
            result = tmp.toString();
        }

        return result;
    }
}
