/*
 * Wraps android.util.Log behind one process-wide threshold that defaults to DEBUG. Debug calls
 * always write through Log.d, and the threshold only decides whether their detail text is
 * appended. Error calls write nothing once the threshold is above Log.ERROR.
 */
package com.tools.push.pushlib.util;

import android.util.Log;

public class LogUtil {
	private static int level = Log.DEBUG;
	
	public static void setLevel(int level) {
		LogUtil.level = level;
	}
	
	private static void print(boolean betterLevel, String TAG, String message, String detail) {
		String msg = message;
		// With the level set to Log.INFO, for example, betterLevel is false and only the message
		// is logged, without its detail.
		if (betterLevel) {
			if (detail == null) {
				detail = "";
			}
			msg = message + detail;
		}

		Log.d(TAG, msg);

	}

	public static void debug(String TAG, String message) {
		debugDetail(TAG, message, null);
	}

	public static void debugDetail(String TAG, String message, String detail) {
		print(Log.DEBUG >= level, TAG, message, detail);
	}

	public static void errorWithThrowable(String TAG, String message, Throwable tr) {
		// Log.ERROR is 6, so a level of Log.ASSERT (7) silences every error method.
		if (Log.ERROR >= level) {
			Log.e(TAG, message, tr);
		}
	}

	public static void errorMessage(String TAG, String message) {
		if (Log.ERROR >= level) {
			Log.e(TAG, message);
		}
	}

	public static void errorThrowable(String TAG, Throwable tr) {
		if (Log.ERROR >= level) {
			Log.e(TAG, "", tr);
		}
	}
}
