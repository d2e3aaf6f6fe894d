package com.renvizo.earlyEducation.tool.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseHybridWebActivity;

import java.util.HashMap;
import java.util.Map;

import kt.api.ui.Logger.ktlog;
import kt.router.api.Router;

/**
 * Helpers for the page bridge. A page calls HztUtil.callFun(name, version, params, callbackId);
 * the answer goes back as window.HztCallback(callbackId, value). Callback ids get request codes so
 * that a screen opened for a page can answer it from onActivityResult.
 */
public class HybridUtil {
    /** Default-preferences key of the server address chosen in the debug host dialog. */
    public static final String KEY_DEBUG_HOST = "com.torlaren.hp_earlyeducations.debug_host";

    private static final Map<String, Integer> requestIds = new HashMap<>();
    private static final Map<Integer, String> callbackIds = new HashMap<>();
    private static int nextRequestId = 0x1000;

    public static synchronized void registerCallback(String callbackId) {
        if (callbackId == null || requestIds.containsKey(callbackId)) {
            return;
        }
        int requestId = nextRequestId;
        nextRequestId = nextRequestId >= 0x7fff ? 0x1000 : nextRequestId + 1;
        callbackIds.remove(requestId);
        requestIds.values().remove(requestId);
        requestIds.put(callbackId, requestId);
        callbackIds.put(requestId, callbackId);
    }

    /** Integer.MIN_VALUE when the id was never registered. */
    public static synchronized int getRequestId(String callbackId) {
        Integer requestId = callbackId == null ? null : requestIds.get(callbackId);
        return requestId == null ? Integer.MIN_VALUE : requestId;
    }

    public static synchronized String getCallbackId(int requestId) {
        return callbackIds.get(requestId);
    }

    /** Answers the page with value as a string. */
    public static void applyCallbackWithString(BaseHybridWebActivity activity, String callbackId, String value) {
        applyCallbackScript(activity, callbackId, JSON.toJSONString(value));
    }

    /** Answers the page with value as a JSON object. */
    public static void applyCallbackWithValue(BaseHybridWebActivity activity, String callbackId, Object value) {
        applyCallbackScript(activity, callbackId, JSON.toJSONString(value));
    }

    private static void applyCallbackScript(BaseHybridWebActivity activity, String callbackId, String jsValue) {
        if (callbackId == null || activity == null) {
            return;
        }
        activity.executeJs("window.HztCallback && window.HztCallback(" + JSON.toJSONString(callbackId) + "," + jsValue + ")");
    }

    /**
     * params is a url or a JSON object with "url": an http(s) url opens in the browser, any other
     * url goes through the router. Null when nothing can open it.
     */
    public static Intent resolveIntent(BaseHybridWebActivity activity, String params) {
        String url = params;
        try {
            if (params != null && params.trim().startsWith("{")) {
                JSONObject json = JSON.parseObject(params);
                url = json.getString("url");
            }
            if (url == null || url.isEmpty()) {
                return null;
            }
            if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            return Router.createDelegate(activity, url).buildIntent();
        } catch (Exception e) {
            ktlog.warn("HybridUtil", e);
            return null;
        }
    }

    /**
     * Stores the server address picked in the debug dialog in the app's default preferences
     * (KEY_DEBUG_HOST); HztApp reads it as the configured host at the next start.
     */
    public static void saveDebugHost(Context context, String host, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_DEBUG_HOST, host).commit();
        ktlog.info("HybridUtil", "debug host " + name + ": " + host);
    }
}
