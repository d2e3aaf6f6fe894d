/*
 * Opens ActTimeline on a signed-in account's notes and finds rows by their text, walking each
 * laid-out RecyclerView child through item and hasText. The first test checks a note's first-time
 * label, taps an image and a video to see which screens start, then deletes a note while a publish
 * notification reloads the list under the open confirm dialog. The second test adds ten dated
 * notes and scrolls until the next page arrives. Server state is changed only inside synchronized
 * blocks on the server. The class runs on a 2000dp-tall screen so that more rows are laid out at
 * once; the paging test overrides it to 470dp.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.ActTimeline;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.util.ArrayList;
import java.util.List;
import kt.api.tools.notification.NotificationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The timeline of notes (E57 list and paging, E58 delete, images and video opened). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TimelineTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /** Rows of notes on screen. */
    static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding a content_text view count as notes, so other kinds of rows in
            // the list are skipped.
            if (list.getChildAt(i).findViewById(R.id.content_text) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The list's row that shows this text, or null. */
    static View item(Activity activity, int listId, String text) {
        // Only children the RecyclerView has laid out are searched, so a row that is off screen or
        // not yet bound gives null; the first match is returned.
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            // A TextView matches only on its exact, full text; contentEquals compares the String
            // with the CharSequence directly.
            return text.contentEquals(((TextView) view).getText());
        }
        // The instanceof test in the loop condition stops at leaf views that are not TextViews,
        // which then return false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static View row(Activity activity, String text) {
        return item(activity, R.id.recycler_view, text);
    }

    static Activity openTimeline() {
        return Robolectric.buildActivity(ActTimeline.class,
                KtRouterUtil.createTimelineHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void listsNotesOpensMediaAndDeletesANote() {
        TestApp.signIn("hp1002");
        Activity activity = openTimeline();
        // Notes come from the server, so the test polls until at least three note rows are on
        // screen.
        TestApp.until("notes listed", () -> rows(activity).size() >= 3);
        View steps = row(activity, "Walked five steps today!");
        // The label is the first_time string followed by the milestone name, here "First steps".
        assertEquals(activity.getString(R.string.first_time) + "First steps",
                ((TextView) steps.findViewById(R.id.first_time_text)).getText().toString());

        // A note's vertical image opens FilterImageActivity, and a video note's horizontal image
        // opens ActCourseVideoPlay with that note's mp4 in the intent.
        steps.findViewById(R.id.vertical_image).performClick();
        TestApp.nextStarted(FilterImageActivity.class);
        row(activity, "Playing in the park.").findViewById(R.id.horizontal_image).performClick();
        assertTrue(TestApp.nextStarted(ActCourseVideoPlay.class).toUri(0).contains("note-3.mp4"));

        // The server's note count is taken before the delete, for the balance checked at the end.
        int before = TestApp.server().account("hp1002").getJSONArray("notes").size();
        row(activity, "Said 'ball'.").findViewById(R.id.delete_button).performClick();
        TestApp.until("confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof kt.api.ui.dialog.AppDialog);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // A note published while the dialog is open reloads the list with one row above.
        JSONObject fresh = JSONObject.parseObject("{\"noteId\": \"note0\", \"createAt\": 1717300000000, \"icon\": \"\", \"name\": \"\", \"text\": \"Clapped hands.\", \"firstId\": \"\", \"files\": []}");
        synchronized (TestApp.server()) {
            TestApp.server().account("hp1002").getJSONArray("notes").add(0, fresh);
        }
        // Posting NK_PUBLISH_NOTE makes the screen reload. The dialog stays open, and the test
        // waits for the new row before it confirms.
        NotificationManager.getInstance().post(NKey.NK_PUBLISH_NOTE, null);
        TestApp.until("published note listed", () -> row(activity, "Clapped hands.") != null);
        // The dialog was opened before the reload, yet confirming must still remove "Said 'ball'."
        // while "Walked five steps today!" stays listed.
        confirm.findViewById(kt.api.R.id.dialog_btn_positive).performClick();
        TestApp.until("note removed", () -> row(activity, "Said 'ball'.") == null);
        // One note was added and one deleted, so the count is back where it started: with n notes,
        // n+1 after the publish and n after the delete.
        assertEquals(before, TestApp.server().account("hp1002").getJSONArray("notes").size());
        assertTrue(row(activity, "Walked five steps today!") != null);
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingToTheEndLoadsTheNextTen() {
        TestApp.signIn("hp2002");
        JSONArray notes = TestApp.server().account("hp2002").getJSONArray("notes");
        synchronized (TestApp.server()) {
            // The ten extra notes are each one day older than the one before, counting back from
            // 1700000000000 ms, so Extra 10 is the oldest of them.
            for (int i = 1; i <= 10; i++) {
                notes.add(new JSONObject().fluentPut("noteId", "x" + i).fluentPut("createAt", 1700000000000L - i * 86400000L)
                        .fluentPut("text", "Extra " + i).fluentPut("files", new JSONArray()));
            }
        }
        Activity activity = openTimeline();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter counts more than the notes; the last assertion puts three extra items in it.
        TestApp.until("first page", () -> list.getAdapter().getItemCount() > 3);
        // Each poll scrolls 10000 px down so the list reaches its end and asks for the next page.
        // The poll stops once the oldest extra note is bound.
        TestApp.until("second page", () -> {
            list.scrollBy(0, 10000);
            return row(activity, "Extra 10") != null;
        });
        // notes.size() is the account's notes plus the ten added, so every note from both pages is
        // in the adapter next to its three other items.
        assertEquals(notes.size(), list.getAdapter().getItemCount() - 3);
    }
}
