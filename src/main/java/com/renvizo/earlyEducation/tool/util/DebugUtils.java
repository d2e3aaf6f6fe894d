package com.renvizo.earlyEducation.tool.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import kt.api.ui.Logger.ktlog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Debug aids that are active only in a debuggable build. */
public class DebugUtils {
    private static boolean debuggable;

    public static void init(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** With debug asked for in a debuggable build, logs each request's method, url and status. */
    public static void configureHttpClient(OkHttpClient.Builder builder, boolean debug) {
        if (!debug || !debuggable) {
            return;
        }
        builder.addNetworkInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            ktlog.debug("HTTP", request.method() + " " + request.url() + " -> " + response.code());
            return response;
        });
    }

    public static void initActivityDebug(Activity activity) {
        if (debuggable) {
            ktlog.debug("DebugUtils", "started " + activity.getClass().getName());
        }
    }
}
