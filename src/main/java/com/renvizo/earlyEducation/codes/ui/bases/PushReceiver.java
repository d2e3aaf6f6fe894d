/*
 * Broadcast receiver tied to one BaseActivity that forwards push notifications to a listener. It
 * passes one on only when the intent carries the expected action, the broadcast is not marked
 * aborted, the activity reports it is showing, and a notification extra is present.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvizo.earlyEducation.database.entity.PushNotification;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;

import kt.api.ui.Logger.ktlog;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Must be non-null, because onReceive calls isShowing on it for every intent with the
     * notification action.
     */
    private BaseActivity activity;
    private NotificationReceived listener;

    public PushReceiver(BaseActivity baseActivity, NotificationReceived listener) {
        this.activity = baseActivity;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ktlog.debug("PushReceiver received: " + intent);
        if (!PushNotifManager.INTENT_ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            return;
        }

        // Notifications that arrive while the activity is not showing, or after the broadcast is
        // marked aborted, are dropped, not queued.
        if (getAbortBroadcast() || !activity.isShowing()) {
            return;
        }

        // The cast throws ClassCastException if the extra is serializable but of another type.
        final PushNotification notification = (PushNotification) intent
                .getSerializableExtra(PushNotifManager.EXTRA_ACTION_NOTIFICATION_RECEIVED);

        if (notification == null) {
            return;
        }

        if (listener != null) {
            listener.onNotificationReceived(notification);
        }

    }

    public interface NotificationReceived {
        /**
         * 监听消息
         */
        boolean onNotificationReceived(PushNotification notification);
    }
}
