/*
 * Sends in-app event reports in the background. The public entry points build a small JSON string
 * from an optional element id and URL, then pass it with a function id and event type to the
 * report protocol, which is queued on the task pool. Load and click reports differ only in the
 * event type code they pass.
 */
package com.renvizo.earlyEducation.codes.clickEventReport;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;

import kt.api.ui.Logger.ktlog;

/**
 * app内部按钮点击事件
 */
public class AKClickEReportManager {

    public static void reportLoadEvent(@NonNull String function_id) {
        reportEvent(function_id, null, null, "LD");
    }

    public static void reportClickEvent(@NonNull String function_id) {
        reportEvent(function_id, null, null, "CLK");
    }

    public static void reportEvent(@NonNull String function_id, @Nullable String element, @Nullable String url, @Nullable String event_type) {
        // With no id and no url the string is "{}", which is non-empty and so is always sent as
        // the report's element field.
        String paramsJson = buildParamsJson(element, url);
        sendReport(function_id, paramsJson, event_type);
    }

    /**
     * 执行上报
     */
    public static void sendReport(@NonNull String event_source, @Nullable String element, @Nullable String event_type) {
        // A null or empty id stops here with only a log entry, so no request is queued.
        if (TextUtils.isEmpty(event_source)) {
            ktlog.error("function id can not be empty!");
            return;
        }
        JSONProtocol protocol = AKClickEReportProtocol.createProtocol(event_source, element, event_type);
        TaskPoolManager.execute(protocol, null, null);
    }

    private static String buildParamsJson(String id, String url) {
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(url)) {
            params.put("url", url);
        }
        return params.toString();
    }

}
