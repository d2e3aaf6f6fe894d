/*
 * Receives MiPush callbacks and forwards them to the shared push manager. A successful register
 * result starts the manager with the returned id, message content goes to onMessage, and a clicked
 * notification goes to onNotify.
 */
package com.tools.push.pushlib.xiaomi;

import android.content.Context;

import com.tools.push.pushlib.AbstractPushManager;
import com.tools.push.pushlib.PushClientInfo;
import com.tools.push.pushlib.util.LogUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Handles MiPush callbacks. A successful registration starts the shared manager with the regId,
 * tagged "sys_miui" (PushUtil group 2); messages go to the manager's listener.
 */
public class XiaomiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "XiaomiPushMessageReceiver";

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        List<String> args = message.getCommandArguments();
        LogUtil.debugDetail(TAG, "onReceiveRegisterResult code=" + message.getResultCode(), " args=" + args);
        // Only a register command with result code 0 and at least one argument counts; the first
        // argument is the id, and a failure is only logged.
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0
                && args != null && !args.isEmpty()) {
            AbstractPushManager.getManager().startWith(new PushClientInfo("sys_miui", args.get(0)));
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtil.debug(TAG, "onReceivePassThroughMessage " + message.getContent());
        // Pass-through messages and arrived notification messages take the same route, so the
        // manager sees both as messages.
        AbstractPushManager.getManager().onMessage(message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtil.debug(TAG, "onNotificationMessageArrived " + message.getContent());
        AbstractPushManager.getManager().onMessage(message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtil.debug(TAG, "onNotificationMessageClicked " + message.getContent());
        // A click is reported through onNotify instead, which keeps it apart from a plain arrival.
        AbstractPushManager.getManager().onNotify(message.getContent());
    }
}
