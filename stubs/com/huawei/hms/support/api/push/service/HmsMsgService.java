// Stand-in for Huawei HMS push (com.huawei.hms), not served by any registry here; written from its callers.
package com.huawei.hms.support.api.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's relay service, where pushes arrive. There is no push server, so a message is handed in
 * with deliverMessage (e.g. by a test): like the SDK, it starts the app's HmsMessageService
 * (action MESSAGING_EVENT), which calls onMessageReceived; deliverToken likewise calls onNewToken.
 */
public class HmsMsgService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void deliverMessage(Context context, String data) {
        context.startService(new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()).putExtra("data", data));
    }

    public static void deliverToken(Context context, String token) {
        context.startService(new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()).putExtra("token", token));
    }
}
