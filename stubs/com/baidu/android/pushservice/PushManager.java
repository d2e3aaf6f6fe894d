// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not served by any registry here; written from its callers.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public class PushManager {

    /**
     * Binds this device: the app's PushMessageReceiver gets onBind(context, 0, apiKey, userId,
     * channelId, requestId). The ids are made on the first bind and kept on the device.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences("baidu_push_standin", Context.MODE_PRIVATE);
        if (!prefs.contains("channel_id")) {
            Random random = new Random();
            prefs.edit().putString("channel_id", String.valueOf(random.nextLong() & Long.MAX_VALUE))
                    .putString("user_id", String.valueOf(random.nextLong() & Long.MAX_VALUE)).commit();
        }
        PushService.send(context, new Intent(PushService.ACTION_RECEIVE).putExtra("method", "method_bind")
                .putExtra("error_msg", 0).putExtra("app_id", apiKey)
                .putExtra("user_id", prefs.getString("user_id", null)).putExtra("channel_id", prefs.getString("channel_id", null))
                .putExtra("request_id", String.valueOf(System.currentTimeMillis())));
    }
}
