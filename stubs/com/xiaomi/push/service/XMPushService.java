// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, com.xiaomi.push.service), not served by any registry here; written from its callers.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's service, where pushes arrive. There is no push server, so a push is handed in with
 * deliver (e.g. by a test): it is broadcast to the app's PushMessageReceiver (declared in the
 * manifest with ACTION_RECEIVE_MESSAGE), which calls the matching callback.
 */
public class XMPushService extends Service {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** kinds: onReceivePassThroughMessage, onNotificationMessageArrived, onNotificationMessageClicked, onReceiveRegisterResult */
    public static final int PASS_THROUGH = 1, NOTIFICATION_ARRIVED = 2, NOTIFICATION_CLICKED = 3, COMMAND_RESULT = 4;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands content to the app's receiver as a message of the given kind (PASS_THROUGH, NOTIFICATION_ARRIVED, NOTIFICATION_CLICKED). */
    public static void deliver(Context context, String content, int kind) {
        send(context, new Intent().putExtra("kind", kind).putExtra("content", content));
    }

    public static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setAction(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()));
    }
}
