/*
 * Tests push delivery within one simulated process. newProcess clears the push manager's singleton
 * and SystemUtil's start count by reflection and reruns push init. push builds a JSON message and
 * hands it to PushService.deliverMessage, as the SDK would on arrival. shown, notification and
 * target read what the app posted to its NotificationManager. They also unwrap the inner intent
 * that the RootActivity intent of a click carries. Badge counts and the server's account data are
 * compared before and after.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushService;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.RootActivity;
import com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenter;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.tools.push.pushlib.AbstractPushManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The push SDK chosen for this ROM (Baidu's stand-in) registers and the token reaches the
 * server; pushes reach the app's receivers, show in the background, and a click opens the target
 * through RootActivity; another user's push is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /** Robolectric keeps statics between tests where a device starts a new process: start push afresh. */
    private static void newProcess() throws Exception {
        // Nulling the instance makes initPush build a new manager instead of reusing the one from
        // an earlier test.
        Field manager = AbstractPushManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // Reset to 0, the value a new process starts with.
        Field started = SystemUtil.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.set(null, 0);
        PushConfigUtil.initPush();
    }

    private static void push(String user, int type, String dataId, String extra) {
        // The alert is Push <type> and createAt is the type, so each notification is found by its
        // text; u names the recipient, and extra is spliced into the payload, so it must start
        // with a comma, e.g. ,"isSerial":1.
        PushService.deliverMessage(RuntimeEnvironment.getApplication(), "{\"alert\":\"Push " + type + "\",\"createAt\":" + type
                + ",\"u\":\"" + user + "\",\"payload\":{\"type\":" + type + ",\"dataId\":\"" + dataId + "\"" + extra + "}}", null);
    }

    /** The app's notifications (its NotificationManager is kept from the first start of the class). */
    private static List<Notification> shown() {
        try {
            // The app's private static manager is read by reflection so the shadow lists what the
            // app itself posted.
            Field f = PushNotifManager.class.getDeclaredField("mNotiMgr");
            f.setAccessible(true);
            return shadowOf((NotificationManager) f.get(null)).getAllNotifications();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static int badge(BadgeType type) {
        return BadgeManager.getInstance().getBadgeCntsByType(type);
    }

    private static Notification notification(int type) {
        for (Notification n : shown()) {
            // Matches on the notification text, which push sets to Push plus the type number.
            if (("Push " + type).equals(n.extras.getString(Notification.EXTRA_TEXT))) {
                return n;
            }
        }
        // Ends the test when no posted notification has that text.
        throw new AssertionError("no notification of type " + type);
    }

    /** The screen a click on the notification opens: RootActivity carries it. */
    private static Intent target(int type) {
        // The click intent is a PendingIntent; its saved intent must target RootActivity, and the
        // real destination is the parcelable under EXTRA_ACTIVITY.
        Intent root = shadowOf(notification(type).contentIntent).getSavedIntent();
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        return root.getParcelableExtra(BaseActivity.EXTRA_ACTIVITY);
    }

    @Test
    public void theDeviceRegistersAndItsTokenReachesTheServer() throws Exception {
        String account = TestApp.copyOfAccount("hp1001");
        TestApp.signIn(account);
        newProcess();
        // The channel id the SDK saved on registering; the empty default would fail the match
        // below if nothing was saved.
        String channel = RuntimeEnvironment.getApplication().getSharedPreferences("baidu_push_standin", Context.MODE_PRIVATE)
                .getString("channel_id", "");
        // Registration and upload are asynchronous, so the test waits until the account on the
        // server has a push entry.
        TestApp.until("token sent", () -> TestApp.server().account(account).containsKey("push"));
        JSONObject push = TestApp.server().account(account).getJSONObject("push");
        // The server records the push type sys_other with the same channel id the device saved.
        assertEquals("sys_other", push.getString("type"));
        assertEquals(channel, push.getString("channelId"));
    }

    @Test
    public void pushesCountInFrontShowInBackAndOpenTheirTargets() throws Exception {
        String user = TestApp.signIn(TestApp.copyOfAccount("hp1001")).userId;
        newProcess();
        ActivityController<ActMessageCenter> front = Robolectric.buildActivity(ActMessageCenter.class,
                KtRouterUtil.createMessageCenterHelper().buildIntent(RuntimeEnvironment.getApplication())).setup();
        // Snapshots taken first so each check compares against the counts before these pushes.
        int before = shown().size(), activities = badge(BadgeType.TYPE_ACTIVITIES), messages = badge(BadgeType.TYPE_MESSAGE);
        push(user, 1, "a1", "");
        // With the message centre in front, an activity push raises the activities badge and posts
        // no notification.
        TestApp.until("activity badge", () -> badge(BadgeType.TYPE_ACTIVITIES) == activities + 1);
        assertEquals(before, shown().size());

        // Pausing and stopping the screen puts the app in the background, where pushes are shown
        // as notifications.
        front.pause().stop();
        push(user, 2, "m9", "");
        push(user, 3, "v1", ",\"isSerial\":1");
        push(user, 4, "ea1", "");
        push(user, 5, "e1", "");
        push(user, 6, "f6", "");
        push(user, 12, "r12", ",\"url\":\"rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.MainActivity\"");
        // A push addressed to another user must be dropped: no notification and no badge.
        push("someone-else", 2, "m10", "");
        push(user, 1, "a2", "");
        // Eight pushes are sent in the background and the other user's is dropped, leaving seven
        // notifications.
        TestApp.until("seven notifications", () -> shown().size() == before + 7);
        // Only this user's type 2 push raises the message badge; the dropped one adds nothing.
        assertEquals(messages + 1, badge(BadgeType.TYPE_MESSAGE));
        // targets[i] is the activity expected for types[i], under the app's activity package.
        String[] targets = {"activity.ActActivityDetail", "message.ActMessageCenter", "video.ActCourseVideoDetail",
                "evaluate.ActActivityEvaluateDetail", "evaluate.ActEvaluateDetail", "huangpu.fillForm.ActFillWait", "MainActivity"};
        int[] types = {1, 2, 3, 4, 5, 6, 12};
        for (int i = 0; i < types.length; i++) {
            assertEquals("com.renvizo.earlyEducation.codes.ui.activity." + targets[i], target(types[i]).getComponent().getClassName());
        }
        // a1 arrived while in front and posted nothing, so the only type 1 notification is a2's.
        assertEquals("a2", target(1).getData().getQueryParameter("activityId"));
        // isSerial comes from the extra sent with type 3; isDone and verifyState are set by the
        // app for types 5 and 6.
        assertEquals("true", target(3).getData().getQueryParameter("isSerial"));
        assertEquals("true", target(5).getData().getQueryParameter("isDone"));
        assertEquals("2", target(6).getData().getQueryParameter("verifyState"));

        // Launching RootActivity with the notification's intent finishes it at once and starts the
        // message centre it carries.
        Activity root = Robolectric.buildActivity(RootActivity.class, shadowOf(notification(2).contentIntent).getSavedIntent()).setup().get();
        assertTrue(root.isFinishing());
        TestApp.nextStarted(ActMessageCenter.class);
    }
}
