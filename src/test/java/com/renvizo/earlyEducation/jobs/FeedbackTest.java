/*
 * Drives the feedback screen end to end under Robolectric against the stub server that TestApp
 * exposes. Each test opens the screen through settings, types the text, and delivers pictures
 * through the ImageSelectUtil listener. It then taps submit and polls the server state until the
 * saved record appears. The account field comes from TestApp.copyOfAccount for each test instance,
 * and sent() matches records by that account's userId, so records belonging to other accounts are
 * ignored.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.album.ImageSelectActivity;
import com.renvizo.earlyEducation.codes.ui.activity.security.ActFeedBack;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.databinding.ActFeedBackBinding;
import com.renvizo.earlyEducation.databinding.ActMeSettingBinding;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Feedback from Settings: types (E44), up to three images uploaded, then sent (E45); contact when the type needs it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit builds a new instance for each test method, so this runs once per test.
     */
    private final String account = TestApp.copyOfAccount("hp1001");

    @After
    public void tearDown() {
        MeTabTest.end();
    }

    /**
     * Reaches the screen the way a user would: opens settings for the account, taps the second
     * settings item, and binds the activity that tap started. It then waits until flowLayout holds
     * two chips, the feedback types, so callers can select a type straight away.
     */
    private static ActFeedBackBinding feedback(String account) {
        ActMeSettingBinding settings = TestApp.binding(SettingsTest.settings(account));
        settings.settingItem2.getRoot().performClick();
        ActFeedBackBinding b = TestApp.binding(MeTabTest.open(ActFeedBack.class));
        TestApp.until("types", () -> b.flowLayout.getChildCount() == 2);
        return b;
    }

    /** Taps the add slot; the picker it opens hands back these new pictures as ImageSelectActivity does. */
    private static void addPictures(ActFeedBackBinding b, int count) throws Exception {
        b.ivPic1.performClick();
        // Checks that the add slot really started the picker before the pictures are delivered.
        TestApp.nextStarted(ImageSelectActivity.class);
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File png = File.createTempFile("feedback", ".png");
            // The width 8 + i makes each picture differ; for count 3 the images are 8, 9 and 10
            // pixels wide.
            ImageIO.write(new BufferedImage(8 + i, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            picked.add(new ImageEntry(png.getPath()).toJson());
        }
        // The paths must be set before notifyListener runs, because the listener reads them from
        // the same ImageSelectUtil instance.
        ImageSelectUtil.getInstance().setImagePaths(picked).notifyListener();
    }

    /**
     * Walks the feedbacks array from its newest end and returns the last record whose userId is
     * this test's account. It returns null when the array is missing or has no match, which the
     * tests read as nothing sent yet.
     */
    private JSONObject sent() {
        JSONArray all = TestApp.server().state().getJSONArray("feedbacks");
        // A missing array starts the index at -1, so the loop is skipped.
        for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--) {
            if (TestApp.server().account(account).getString("userId").equals(all.getJSONObject(i).getString("userId"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void feedbackWithThreePicturesIsUploadedAndSent() throws Exception {
        ActFeedBackBinding b = feedback(account);
        assertTrue("type 1 chosen first", b.flowLayout.getChildAt(0).isSelected());
        b.etContent.setText("The timetable page is slow.");
        addPictures(b, 3);
        // Three pictures fill the slots through ivPic3, so the third slot becomes visible.
        assertEquals(View.VISIBLE, b.ivPic3.getVisibility());
        b.layoutSubmit.btnSubmit.performClick();
        // The record appears only after the submit finishes its requests, so the test polls for
        // it.
        TestApp.until("feedback sent", () -> sent() != null);
        JSONObject sent = sent();
        assertEquals(1, sent.getIntValue("type"));
        assertEquals("The timetable page is slow.", sent.getString("text"));
        assertEquals(3, sent.getJSONArray("files").size());
        for (Object f : sent.getJSONArray("files")) {
            // Each file URL must resolve to non-empty bytes on the stub server, showing that the
            // upload stored real data.
            assertTrue(TestApp.server().fileAt(((JSONObject) f).getString("url")).length > 0);
        }
        TestApp.until("thanks", () -> "感谢您的反馈！".equals(TestApp.toastText()));
    }

    @Test
    public void aTypeThatNeedsAContactIsNotSentWithoutOne() throws Exception {
        ActFeedBackBinding b = feedback(account);
        // Selects the second chip, a type that requires a contact.
        b.flowLayout.getChildAt(1).performClick();
        b.etContent.setText("More music classes, please.");
        addPictures(b, 1);
        b.layoutSubmit.btnSubmit.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("Course suggestion类反馈需要输入您的联系方式", message.getText().toString());
        // Calls until with a condition that already holds, so its wait step runs once before the
        // check that nothing was saved.
        TestApp.until("nothing sent", () -> true);
        assertFalse(sent() != null);

        // Once a contact is filled in, the same submit goes through, and the picture chosen
        // earlier is still attached.
        b.etContact.setText("13800000009");
        b.layoutSubmit.btnSubmit.performClick();
        TestApp.until("feedback sent", () -> sent() != null);
        // Type 2 comes from the second chip selected above.
        assertEquals(2, sent().getIntValue("type"));
        assertEquals("13800000009", sent().getString("mobile"));
        assertEquals("a single picture is uploaded too", 1, sent().getJSONArray("files").size());
    }
}
