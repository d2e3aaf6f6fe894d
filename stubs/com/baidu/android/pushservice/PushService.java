// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not served by any registry here; written from its callers.
package com.baidu.android.pushservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's service, where pushes arrive. There is no push server, so a push is handed in with
 * deliverMessage / deliverNotificationClicked (e.g. by a test): like the SDK, they broadcast it to
 * the app's PushMessageReceiver (declared in the manifest with the action), which calls onMessage /
 * onNotificationClicked.
 */
public class PushService extends Service {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A pass-through message: onMessage(context, message, customContent). */
    public static void deliverMessage(Context context, String message, String customContent) {
        send(context, new Intent(ACTION_MESSAGE).putExtra("message_string", message).putExtra("custom_content", customContent));
    }

    /** A tap on a shown notification: onNotificationClicked(context, title, description, customContent). */
    public static void deliverNotificationClicked(Context context, String title, String description, String customContent) {
        send(context, new Intent(ACTION_NOTIFICATION_CLICK).putExtra("title", title).putExtra("description", description)
                .putExtra("custom_content", customContent));
    }

    static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
