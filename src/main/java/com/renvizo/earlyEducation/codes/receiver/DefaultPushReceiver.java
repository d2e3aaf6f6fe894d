package com.renvizo.earlyEducation.codes.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvizo.earlyEducation.database.entity.PushNotification;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;

/**
 * The app's own push receiver. The 2-hourly alarm (AlarmUtil) makes sure push is started. A
 * received push counts towards the badges and, while the app is in the background, is saved and
 * shown as a notification; a badge broadcast only counts.
 */
public class DefaultPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PushNotifManager.INTENT_ACTION_NOTIFICATION_ALARM.equals(action)) {
            PushConfigUtil.initPush();
            return;
        }
        PushNotification notification = (PushNotification) intent
                .getSerializableExtra(PushNotifManager.EXTRA_ACTION_NOTIFICATION_RECEIVED);
        if (notification == null) {
            return;
        }
        if (PushNotifManager.INTENT_ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            PushNotifManager.handleBadge(notification);
            PushNotifManager.onBackgroundNotification(notification);
        } else if (PushNotifManager.INTENT_ACTION_BADGE_RECEIVED.equals(action)) {
            PushNotifManager.handleBadge(notification);
        }
    }
}
