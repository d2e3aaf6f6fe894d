/*
 * Keeps one application context so that resources can be read without passing a context in.
 */
package com.renvizo.earlyEducation.tool.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** Resource look-ups through the application context kept by init. */
public class ResLoader {
    /**
     * Null until init runs, so the getters throw NullPointerException before that.
     */
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
