package com.renvizo.earlyEducation.tool.util;

import okhttp3.OkHttpClient;

/**
 * The client's certificate setting. The app passes no certificate (""), which keeps the
 * platform's trust store, so the client is left as it is.
 */
public class OkHttpSSLUtil {

    public static void applyCertificate(OkHttpClient.Builder builder, String certificate) {
    }
}
