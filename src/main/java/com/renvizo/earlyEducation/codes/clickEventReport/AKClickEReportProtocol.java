/*
 * Builds the POST request that carries one event report to a fixed statistics endpoint. Each call
 * returns a fresh protocol object whose parameters combine fixed app fields, the event data passed
 * in, the device id, the stored user id and the device info. The response body is ignored.
 */
package com.renvizo.earlyEducation.codes.clickEventReport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.util.Map;

import org.json.JSONObject;

public class AKClickEReportProtocol {

    private static String statisticsUrl = "http://statistics.edu-app.example/mobile/index";

    protected static JSONProtocol createProtocol(final String event_source, final String element, final String event_type) {
        return new BaseJSONPostProtocol() {
            @Override
            protected String getUrl() {
                return statisticsUrl;
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                params.put("app_id", "YOUR_APP_ID");
                params.put("device_id", getDeviceId());
                params.put("app_type", "ad");
                // The element field is left out entirely when empty, while an empty or null event
                // type falls back to the click code.
                if (!TextUtils.isEmpty(element)) {
                    params.put("element", element);
                }
                params.put("event_source", event_source);
                params.put("event_type", TextUtils.isEmpty(event_type) ? "CLK" : event_type);
                params.put("sid", AccountDao.getUserId());
                params.put("os", SystemUtil.getDeviceInfo());
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
            }
        };
    }

    @SuppressLint("HardwareIds")
    private static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) HztApp.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the phone-state permission the device id is sent as an empty string and the
        // telephony manager is not asked for it.
        if (ActivityCompat.checkSelfPermission(HztApp.context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return telephonyManager.getDeviceId();
    }
}
