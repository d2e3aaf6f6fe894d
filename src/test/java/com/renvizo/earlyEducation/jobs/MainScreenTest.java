/*
 * Tests the main screen after sign-in: the tabs and their selection, the first-time tip, exit on a
 * second back press, unread badges with the news message tip, and a launch announcement shown once
 * per message. mainScreen pauses the choreographer before building the activity, and the other
 * helpers poll with TestApp.until for fragments and list rows. rowOf lays a list out at a fixed
 * 480×4000 px so that rows are bound before their text is searched. requests() counts server
 * requests by path suffix, and tests compare that count against a baseline taken before the
 * action.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.RootActivity;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.common.FirstTimeTipsDialog;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentNews;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.util.ArrayList;
import java.util.List;

import kt.api.ui.dialog.AppDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The main screen after sign-in (tabs, tips, badges, exit, launch announcement). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    static MainActivity openMain(String account) {
        return mainScreen(account).get();
    }

    /**
     * Signs in and opens the main screen as navigateBySignIn does. The banner pager animates without
     * end: Robolectric's choreographer then runs frames only as the looper clock moves (paused).
     */
    static ActivityController<MainActivity> mainScreen(String account) {
        SignInBean bean = TestApp.signIn(account);
        // The choreographer must be paused before setup, since frames start once the activity is
        // created.
        ShadowChoreographer.setPaused(true);
        // The first-login text from the sign-in answer is passed on, as it is at sign-in.
        Intent intent = KtRouterUtil.createMainActivityHelper().setFirstLoginText(bean.firstLoginText)
                .buildIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The main screen's tab fragment of this class, once the pager has made it. */
    static <T> T tab(MainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        TestApp.until("tab " + type.getSimpleName(), () -> {
            for (Object f : main.getSupportFragmentManager().getFragments()) {
                // Keeps the last fragment of the type whose view has been created. A fragment that
                // does not match leaves the earlier match in place.
                found[0] = type.isInstance(f) && ((android.support.v4.app.Fragment) f).getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits until the list shows a row with this text and returns the row. */
    static View row(View list, String text) {
        View[] found = new View[1];
        // The assignment inside the condition stores the row that was found, for the return below.
        TestApp.until("row " + text, () -> (found[0] = rowOf((ViewGroup) list, text)) != null);
        return found[0];
    }

    /** Whether the list (laid out anew) shows a row with this text. */
    static boolean shows(View list, String text) {
        return rowOf((ViewGroup) list, text) != null;
    }

    private static View rowOf(ViewGroup list, String text) {
        // An exact 480×4000 measure and layout makes the list bind as many rows as fit into that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Only direct children count as rows; hasText searches the whole subtree of each one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        // A match needs a visible TextView whose text contains the given string; the visibility of
        // parent views is not checked.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // For a view that is not a ViewGroup the loop does not run, and the method returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mainShowsConfiguredTabsWithNewsSelectedTipsOnceAndDoubleBackExits() throws Exception {
        MainActivity main = openMain("hp1001");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Of the five tabs, the news tab is at index 2.
        TestApp.until("news tab selected", () -> tabs.getSelectedTabPosition() == 2);
        assertEquals(5, tabs.getTabCount());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof FirstTimeTipsDialog && tip.isShowing());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The first back press only warns; the second one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Exiting restarts RootActivity with EXTRA_FLAG set to true.
        assertTrue(TestApp.nextStarted(RootActivity.class).getBooleanExtra(RootActivity.EXTRA_FLAG, false));

        // Left while the video tab's first answer is queued: its cancelled task ends without onSucceed.
        long asked = requests("s/video/conditions");
        ActivityController<MainActivity> again = mainScreen("hp1001");
        TestApp.until("video conditions asked", () -> requests("s/video/conditions") > asked);
        // Gives the queued answer time to arrive before the screen is finished and destroyed. The
        // looper is then drained so that the cancelled task runs to its end.
        Thread.sleep(1000);
        again.get().finish();
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unreadPollFillsTheTabBadgesAndTheNewsMessageTip() {
        // Works on a copy of the hp1001 account, so the unread state checked here comes from that
        // copy.
        String account = TestApp.copyOfAccount("hp1001");
        long opened = SystemClock.uptimeMillis();
        MainActivity main = openMain(account);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The slot views where badges are drawn, on the tabs at index 3 and 4.
        View evaluationSlot = tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_num_slot);
        View messageSlot = tabs.getTabAt(4).getCustomView().findViewById(R.id.tab_num_slot);
        int unread = 0;
        // Counts the copied account's messages whose hasRead is false; this is the unread count
        // the badge and the tip must show.
        for (Object m : TestApp.server().account(account).getJSONArray("messages")) {
            unread += ((com.alibaba.fastjson.JSONObject) m).getBooleanValue("hasRead") ? 0 : 1;
        }

        TestApp.until("message badge", () -> badged(messageSlot));
        // The badge must appear within 60 s of uptime after the screen opened.
        assertTrue(SystemClock.uptimeMillis() - opened < 60000);
        assertTrue(badged(evaluationSlot));
        assertEquals(unread, BadgeManager.getInstance().getBadgeCntsByType(BadgeType.TYPE_MESSAGE));
        row(tab(main, MainFragmentNews.class).getView().findViewById(R.id.recycler_view),
                main.getString(R.string.kt_s_new_message_tip, unread));
    }

    @Test
    public void launchAnnouncementShowsOncePerMessage() {
        // The launch alert lives in the server's shared state, so the finally block restores both
        // fields.
        com.alibaba.fastjson.JSONObject alert = TestApp.server().state().getJSONObject("launchAlert");
        Object code = alert.get("code");
        Object message = alert.get("message");
        try {
            alert.put("code", 1);
            alert.put("message", "The centre is closed on Friday.");
            openMain("hp1001");
            TestApp.until("announcement", () -> announcements("The centre is closed on Friday.").size() == 1);
            Dialog shown = announcements("The centre is closed on Friday.").get(0);
            shown.findViewById(R.id.dialog_btn_positive).performClick();
            assertFalse(shown.isShowing());
            // Baseline count of launch-alert requests, so the wait below sees the second screen's
            // own request.
            long asked = requests("app/launch/alert");
            openMain("hp1001");
            TestApp.until("second announcement request", () -> requests("app/launch/alert") > asked);
            long end = System.currentTimeMillis() + 1000;
            // A further second of wall time lets the second answer be handled before the dialogs
            // are counted.
            TestApp.until("its answer handled", () -> System.currentTimeMillis() > end);
            assertEquals(1, announcements("The centre is closed on Friday.").size());
        } finally {
            alert.put("code", code);
            alert.put("message", message);
        }
    }

    private static long requests(String path) {
        // Copies the request list first, so the stream counts a fixed snapshot while the server
        // may still be adding requests.
        return new ArrayList<>(TestApp.server().requests()).stream().filter(r -> r.endsWith(path)).count();
    }

    private static List<Dialog> announcements(String message) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only AppDialog instances whose window shows the message count, so the first-time tip
            // dialog is left out.
            if (d instanceof AppDialog && hasText(d.getWindow().getDecorView(), message)) {
                found.add(d);
            }
        }
        return found;
    }

    /** Whether MyBadge has put its mark in the view's overlay. */
    private static boolean badged(View slot) {
        try {
            // ViewOverlay.isEmpty is not public, so it is called by reflection; a non-empty
            // overlay means a badge has been drawn.
            java.lang.reflect.Method isEmpty = ViewOverlay.class.getDeclaredMethod("isEmpty");
            isEmpty.setAccessible(true);
            return !(boolean) isEmpty.invoke(slot.getOverlay());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
