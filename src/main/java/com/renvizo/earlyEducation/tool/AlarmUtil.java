/*
 * Keeps one repeating wake-up alarm that broadcasts the push-notification action to
 * DefaultPushReceiver every 7,200,000 ms (two hours). The alarm is found by request code 0 plus an
 * Intent matched on component and action, so every method rebuilds the same Intent through
 * createPushIntent. schedulePushAlarm sets the alarm only when no matching PendingIntent exists;
 * otherwise it fires the receiver at once. cancelPushAlarm removes both the PendingIntent and the
 * alarm. HztApp.context must be set before any call, since the AlarmManager is fetched from it.
 */
package com.renvizo.earlyEducation.tool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.receiver.DefaultPushReceiver;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;

import kt.api.ui.Logger.ktlog;

public class AlarmUtil
{
    private static AlarmManager alarmManager;

    public static void schedulePushAlarm()
    {
        ensureAlarmManager();
        Intent intent = createPushIntent();
        // A null from the FLAG_NO_CREATE lookup means no earlier call set the alarm, or
        // cancelPushAlarm has cancelled it.
        if (isAlarmNotSet(intent))
        {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(HztApp.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ktlog.debug("Setting Push-Service-alarm");
            // first trigger lies one interval in the past so the alarm fires right away
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() - 7200000L,
                    7200000L, pendingIntent);
        }
        else // alarm is not null -> alarm is already set
        {
            ktlog.debug("Push-Service-alarm is already set.");
            // With the alarm already running, this direct broadcast makes the receiver run now
            // instead of waiting for the next inexact trigger.
            HztApp.context.sendBroadcast(intent);
        }
    }

    public static void cancelPushAlarm()
    {
        ensureAlarmManager();
        ktlog.debug("Canceling Push-Service-alarm");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(HztApp.context, 0, createPushIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling the PendingIntent itself makes later FLAG_NO_CREATE lookups return null, so
        // the next schedulePushAlarm sets a fresh alarm. alarmManager.cancel then drops the
        // scheduled alarm.
        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);
    }

    private static void ensureAlarmManager()
    {
        // Fetched on the first call and kept in the static field, so later calls reuse it.
        if (alarmManager == null)
        {
            alarmManager = (AlarmManager) HztApp.context.getSystemService(Context.ALARM_SERVICE);
        }
    }

    private static boolean isAlarmNotSet(Intent intent)
    {
        return PendingIntent.getBroadcast(HztApp.context, 0, intent, PendingIntent.FLAG_NO_CREATE) == null;
    }

    private static Intent createPushIntent()
    {
        Intent intent = new Intent(HztApp.context, DefaultPushReceiver.class);
        intent.setAction(PushNotifManager.INTENT_ACTION_NOTIFICATION_ALARM);
        return intent;
    }
}
