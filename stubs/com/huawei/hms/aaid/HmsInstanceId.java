// Stand-in for Huawei HMS push (com.huawei.hms), not served by any registry here; written from its callers.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.support.api.push.service.HmsMsgService;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * The push token of this device, kept on the device; a newly made one also reaches the app's
     * HmsMessageService.onNewToken, as HMS does on a token change.
     */
    public String getToken(String appId, String scope) {
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
            HmsMsgService.deliverToken(context, token);
        }
        return token;
    }

    public void deleteToken(String appId, String scope) {
        prefs().edit().remove("token").commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hms_push_standin", Context.MODE_PRIVATE);
    }
}
