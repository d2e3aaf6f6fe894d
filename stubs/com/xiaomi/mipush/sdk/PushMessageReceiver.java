// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, com.xiaomi.push.service), not served by any registry here; written from its callers.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

/** Base of the app's receiver: turns the SDK's broadcasts (MiPushClient, XMPushService) into the callbacks. */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        switch (intent.getIntExtra("kind", 0)) {
            case XMPushService.PASS_THROUGH:
                onReceivePassThroughMessage(context, message);
                break;
            case XMPushService.NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, message);
                break;
            case XMPushService.NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, message);
                break;
            // Any command result reaches onReceiveRegisterResult in this stub, whatever its
            // command; MiPush also passes command results to an onCommandResult callback, which
            // this stub lacks.
            case XMPushService.COMMAND_RESULT:
                onReceiveRegisterResult(context, new MiPushCommandMessage(intent.getStringExtra("command"),
                        intent.getLongExtra("result_code", -1), intent.getStringArrayListExtra("arguments")));
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
