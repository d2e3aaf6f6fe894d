/*
 * Drives the message centre reached from the Me tab, checking both the screen and the server's
 * message array after each action. Each test signs in through MeTabTest.meTab on its own copy of
 * the hp1001 account, so replies, read flags and deletions made in one test stay out of the
 * others. Rows are found by their title text and waited for, because the list fills
 * asynchronously. The reply flow takes the intent the centre started, builds the remark screen
 * from it, and hands its result back by hand.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenter;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark.ActGAAddRemark;
import com.renvizo.earlyEducation.databinding.ActGaAddRemarkBinding;
import com.renvizo.earlyEducation.databinding.FragmentMeBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The message centre from the Me tab: list, mark read, reply through the text screen, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @After
    public void tearDown() {
        // MeTabTest.end is used rather than TestApp.endProcess alone, because meTab switched on
        // real view animations and keeps Main's controller in a static field; both must be reset
        // before the next test.
        MeTabTest.end();
    }

    private static View row(View root, String title) {
        // Waits until a view with this text exists under root, then climbs two parents from the
        // text view to reach the row. This relies on the title sitting two levels below the row in
        // the item layout. Because each call searches again, a row that was rebound after a list
        // update is found afresh.
        TestApp.until("row " + title, () -> TestApp.withText(root, title) != null);
        return (View) TestApp.withText(root, title).getParent().getParent();
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh copy of the
     * account.
     */
    private final String account = TestApp.copyOfAccount("hp1001");

    private JSONArray messages() {
        // Reads the live array from the server's account record on every call, so the waits below
        // see changes made by the app's requests.
        return TestApp.server().account(account).getJSONArray("messages");
    }

    @Test
    public void readReplyAndDeleteMessages() {
        FragmentMeBinding me = MeTabTest.meTab(account);
        // settingItem3 is the cell that starts the message centre; MeTabTest.screen picks up that
        // started intent and stops Main.
        me.settingItem3.getRoot().performClick();
        ActivityController<ActMessageCenter> controller = MeTabTest.screen(ActMessageCenter.class);
        ActMessageCenter center = controller.get();
        // The whole window is searched rather than one list id, so row() finds titles wherever
        // they are laid out.
        View list = center.getWindow().getDecorView();

        row(list, "Class reminder").findViewById(R.id.reply_button).performClick();
        // Index 0 on the server is "Class reminder", as the last assertion also relies on.
        TestApp.until("marked read", () -> messages().getJSONObject(0).getBooleanValue("hasRead"));
        TestApp.until("read shown", () -> center.getString(R.string.common_already_read)
                .equals(((TextView) row(list, "Class reminder").findViewById(R.id.reply_button)).getText().toString()));
        assertFalse(row(list, "Class reminder").findViewById(R.id.reply_button).isEnabled());

        // For this message the button starts the remark screen to type a reply, instead of marking
        // it read.
        row(list, "Evaluation ready").findViewById(R.id.reply_button).performClick();
        Intent edit = TestApp.nextStarted(ActGAAddRemark.class);
        // The centre is stopped while the remark screen covers it, then restarted below, so the
        // result and onResume arrive in device order.
        controller.pause().stop();
        ActGAAddRemark remark = Robolectric.buildActivity(ActGAAddRemark.class, edit).setup().get();
        ActGaAddRemarkBinding b = TestApp.binding(remark);
        b.etTextInput.setText("See you there");
        remark.findViewById(R.id.right_btn_1).performClick();
        // Robolectric does not pass results between separately built activities, so the remark
        // screen's result code and intent are delivered to the centre as the answer to the edit
        // request.
        shadowOf(center).receiveResult(edit, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        controller.restart().start().resume();
        TestApp.until("reply saved", () -> "See you there".equals(messages().getJSONObject(1).getString("message")));
        TestApp.until("replied shown", () -> center.getString(R.string.common_already_reply)
                .equals(((TextView) row(list, "Evaluation ready").findViewById(R.id.reply_button)).getText().toString()));

        row(list, "Welcome").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        // After the confirmed long-press delete, the array holds two messages and its first entry
        // is still "Class reminder", so the deleted entry was "Welcome" and not another.
        TestApp.until("deleted", () -> messages().size() == 2);
        TestApp.until("row gone", () -> TestApp.withText(list, "Welcome") == null);
        assertEquals("Class reminder", messages().getJSONObject(0).getString("title"));
    }

    @Test
    public void aGivenReplyIsShownNotEditedAgain() {
        MeTabTest.meTab(account).settingItem3.getRoot().performClick();
        ActMessageCenter center = MeTabTest.open(ActMessageCenter.class);
        row(center.getWindow().getDecorView(), "Welcome").findViewById(R.id.reply_button).performClick();
        // "Welcome" already has a reply, so the button shows it in a dialog and leaves no reply
        // pending.
        assertNull(center.mCurrentReplyMessageId);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("Thank you!", shown.getText().toString());
    }
}
