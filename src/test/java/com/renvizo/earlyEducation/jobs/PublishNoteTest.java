/*
 * Exercises ActTimelinePublish end to end. Media are added through the first tile's chooser
 * dialog, and the picker or camera result is fed back with receiveResult. The optional label comes
 * from ActFirstTimeLabelSelect, and right_btn_1 publishes. The result is checked in the first note
 * the server stores for the account and in the uploaded files it keeps. The h2000dp qualifier
 * gives a 2000dp-tall screen so every media tile is laid out as a child for the child-count
 * checks.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity._other.CameraActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeLabelSelect;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.ActTimelinePublish;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Publish a note: picked images or a camera video uploaded, a first-time label, E59, timeline reload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PublishNoteTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /** A small real picture, as the platform picker would hand back. */
    private static Uri picture(String name, int color) throws IOException {
        // Writes a 48x32 JPEG of one solid colour into the app cache and returns its file URI,
        // giving the app real image bytes to read; different names keep the two pictures apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void publishesPickedImagesWithAFirstTimeLabel() throws Exception {
        TestApp.signIn("hp2001");
        Activity timeline = TimelineTest.openTimeline();
        // The timeline must have loaded before publish_image is pressed; the publish screen is
        // then built from the intent that press started.
        TestApp.until("notes listed", () -> TimelineTest.rows(timeline).size() >= 2);
        timeline.findViewById(R.id.publish_image).performClick();
        Activity publish = Robolectric.buildActivity(ActTimelinePublish.class,
                TestApp.nextStarted(ActTimelinePublish.class)).setup().get();

        RecyclerView media = publish.findViewById(R.id.photo_list);
        // Tapping the first tile opens a chooser dialog; item 1 leads to the platform picker, as
        // the GET_CONTENT check confirms, while the video test takes item 0, the camera.
        media.getChildAt(0).findViewById(R.id.media_image).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.content_list)).performItemClick(1);
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Two pictures return as ClipData, the form a multi-select picker uses; the first item
        // carries an empty label.
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", picture("a.jpg", 0xffff0000));
        clip.addItem(new ClipData.Item(picture("b.jpg", 0xff00ff00)));
        picked.setClipData(clip);
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Two picture tiles plus the add tile make three children.
        TestApp.until("two pictures and the add tile", () -> media.getChildCount() == 3);

        publish.findViewById(R.id.first_time_layer).performClick();
        // The label screen is built from the intent the publish screen started for result, and its
        // result code and intent are delivered back by hand with receiveResult.
        ShadowActivity.IntentForResult select = shadowOf(publish).getNextStartedActivityForResult();
        Activity labels = Robolectric.buildActivity(ActFirstTimeLabelSelect.class, select.intent).setup().get();
        TestApp.until("labels", () -> TimelineTest.item(labels, R.id.recycler_view, "First steps") != null);
        TimelineTest.item(labels, R.id.recycler_view, "First steps").performClick();
        shadowOf(publish).receiveResult(select.intent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertEquals("First steps", ((TextView) publish.findViewById(R.id.first_time_text)).getText().toString());

        ((EditText) publish.findViewById(R.id.text_input)).setText("Two pictures");
        publish.findViewById(R.id.right_btn_1).performClick();
        // The screen finishes once publishing is done, so isFinishing marks the end of the upload
        // and post.
        TestApp.until("published", publish::isFinishing);
        JSONObject note = TestApp.server().account("hp2001").getJSONArray("notes").getJSONObject(0);
        assertEquals("Two pictures", note.getString("text"));
        // f1 is the id the server stores for the First steps label picked above.
        assertEquals("f1", note.getString("firstId"));
        assertEquals(2, note.getJSONArray("files").size());
        // The second file's URL must resolve to a file the server received.
        assertNotNull(TestApp.server().fileAt(note.getJSONArray("files").getJSONObject(1).getString("url")));
        // After publishing, the timeline shows a row with the new text.
        TestApp.until("timeline reloaded", () -> TimelineTest.row(timeline, "Two pictures") != null);
    }

    @Test
    public void aCameraVideoIsPublishedAlone() throws Exception {
        TestApp.signIn("hp2001");
        // Camera and microphone permissions are granted up front so the camera option goes ahead
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The clip is 3000 zero bytes, so its duration (12000 ms) and 64x48 size are registered
        // with the metadata shadow under that path.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[3000]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        Activity publish = Robolectric.buildActivity(ActTimelinePublish.class,
                KtRouterUtil.createTimelinePublishHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();

        RecyclerView media = publish.findViewById(R.id.photo_list);
        media.getChildAt(0).findViewById(R.id.media_image).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.content_list)).performItemClick(0);
        ShadowActivity.IntentForResult camera = shadowOf(publish).getNextStartedActivityForResult();
        // Item 0 of the chooser starts CameraActivity for result; its reply carries the clip path
        // and the video type as extras.
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(publish).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.EXTRA_STRING, clip.getPath()).putExtra(CameraActivity.EXTRA_TYPE, CameraActivity.TYPE_VIDEO));
        // A video replaces the add tile: one child remains, and its delete icon is visible.
        TestApp.until("the video alone", () -> media.getChildCount() == 1
                && media.getChildAt(0).findViewById(R.id.delete_icon).getVisibility() == View.VISIBLE);

        publish.findViewById(R.id.right_btn_1).performClick();
        TestApp.until("published", publish::isFinishing);
        JSONObject note = TestApp.server().account("hp2001").getJSONArray("notes").getJSONObject(0);
        // The note is stored with type v and a single file.
        assertEquals("v", note.getString("type"));
        assertEquals(1, note.getJSONArray("files").size());
        // The stored file's size matches the 3000 bytes written, so the whole clip was uploaded.
        assertEquals(3000, TestApp.server().fileAt(note.getJSONArray("files").getJSONObject(0).getString("url")).length);
    }
}
