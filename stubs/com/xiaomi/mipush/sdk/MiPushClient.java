// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, com.xiaomi.push.service), not served by any registry here; written from its callers.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    /**
     * Registers this device: the app's PushMessageReceiver gets onReceiveRegisterResult with
     * command "register", result 0 and the regId as the first argument. The regId is made on the
     * first registration and kept on the device.
     */
    public static void registerPush(Context context, String appID, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        if (!prefs.contains("reg_id")) {
            prefs.edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(prefs.getString("reg_id", null));
        XMPushService.send(context, new Intent().putExtra("kind", XMPushService.COMMAND_RESULT)
                .putExtra("command", COMMAND_REGISTER).putExtra("result_code", 0L).putStringArrayListExtra("arguments", args));
    }
}
