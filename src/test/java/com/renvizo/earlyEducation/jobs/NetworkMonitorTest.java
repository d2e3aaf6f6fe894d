/*
 * Checks connectivity handling by setting the active network in Robolectric's ConnectivityManager
 * shadow, broadcasting CONNECTIVITY_ACTION, and recording what the app posts under
 * NK_NETWORK_CHANGED. The one test then checks three things: a protocol request made while offline
 * throws without reaching the test server, the same request goes through once Wi-Fi is back, and a
 * push-opened screen shows the offline prompt after the app was left and the network lost. The
 * states list grows by one for each broadcast handled, so the order of the connect calls is the
 * order asserted.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.RootActivity;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenter;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Connectivity changes are posted as NK_NETWORK_CHANGED states; offline, a request fails with 10002 unsent, and a screen opened after leaving the app says so. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private static void connect(int type) {
        Context app = RuntimeEnvironment.getApplication();
        // A negative type means no network, which sets a null NetworkInfo; any other type, such as
        // TYPE_WIFI, gets a connected, available NetworkInfo of that type.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper runs the app's receiver before returning, so successive calls are
        // handled one at a time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesArePostedAndOfflineRequestsAreRefused() throws Exception {
        TestApp.signIn("hp1001");
        List<Object> states = new ArrayList<>();
        NotificationManager.getInstance().observe(NKey.NK_NETWORK_CHANGED, this, new NotificationCallbackImpl<Object>() {
            @Override
            public void onResult(Object state) {
                // Collects every posted state in arrival order.
                states.add(state);
            }
        });
        // Four broadcasts are sent: Wi-Fi, Wi-Fi again, mobile, then none. They should yield four
        // posts.
        connect(ConnectivityManager.TYPE_WIFI);
        connect(ConnectivityManager.TYPE_WIFI);
        connect(ConnectivityManager.TYPE_MOBILE);
        connect(-1);
        TestApp.until("four changes", () -> states.size() == 4);
        // subList(1, 4) takes the second to fourth posts, those for the repeated Wi-Fi, the switch
        // to mobile and the loss of network; the first post is not asserted.
        assertEquals(Arrays.asList(NKey.NK_NETWORK_RECOVERED, NKey.NK_NETWORK_CHANGE_TO_G, NKey.NK_NETWORK_NOT_AVAILABLE),
                states.subList(1, 4));

        // The request count is taken first, so the equality after the failed call shows that
        // nothing reached the server.
        int sent = TestApp.server().requests().size();
        JSONProtocol request = LoginProtocol.getLaunchAlert();
        try {
            request.execute();
            fail("sent offline");
        } catch (HztException e) {
            // The refusal must carry error code 10002, not some other failure.
            assertEquals(10002, e.getErrorCode());
        }
        assertEquals(sent, TestApp.server().requests().size());

        connect(ConnectivityManager.TYPE_WIFI);
        // Going from no network to Wi-Fi is the fifth post. The same launch-alert request then
        // executes without throwing.
        TestApp.until("back on wifi", () -> states.size() == 5);
        assertEquals(NKey.NK_NETWORK_CHANGE_TO_WIFI, states.get(4));
        LoginProtocol.getLaunchAlert().execute();

        // Left by a double back (ExitApp), then offline: the next screen opened (a push click) prompts once.
        MainActivity main = MainScreenTest.openMain("hp1001");
        main.onBackPressed();
        main.onBackPressed();
        connect(-1);
        // RootActivity is built with the intent PushNotifManager makes for a notification wrapping
        // a message-centre intent, as a notification click would. The next line builds the message
        // centre from the intent RootActivity started.
        Robolectric.buildActivity(RootActivity.class, PushNotifManager.getContentIntent(
                KtRouterUtil.createMessageCenterHelper().buildIntent(RuntimeEnvironment.getApplication()))).setup();
        Robolectric.buildActivity(ActMessageCenter.class, TestApp.nextStarted(ActMessageCenter.class)).setup();
        // It speaks of the missing network, not of a sign-in elsewhere.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && TestApp.withText(d.getWindow().getDecorView(), "离线提示") != null
                && TestApp.withText(d.getWindow().getDecorView(), "当前网络不可用，请检查网络设置") != null));
    }
}
