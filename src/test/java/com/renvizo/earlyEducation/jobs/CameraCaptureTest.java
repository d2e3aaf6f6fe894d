/*
 * Drives the note editor's capture flow. openCamera signs in, grants permissions, registers a back
 * and a front camera, opens the editor, picks its take item, and returns the request the editor
 * made. start builds the capture screen and fires the surface callbacks so the camera opens.
 * confirm completes the preview screen and checks the type handed back. The photo test feeds the
 * result into the editor and counts its tiles. The video test adds camcorder profiles, switches to
 * video and records for three seconds of looper time.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity._other.AfterCameraActivity;
import com.renvizo.earlyEducation.codes.ui.activity._other.CameraActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.ActTimelinePublish;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The capture screen opened from the note editor takes a photo or records a video, the
 * preview screen confirms it, and its path comes back. Robolectric's camera stands in for the
 * device's (a back and a front camera); its shutter hands over a JPEG as a camera does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraCaptureTest.JpegCamera.class)
public class CameraCaptureTest {

    /**
     * Shadow for Camera, installed through the class's Config annotation; only takePicture is
     * replaced, the rest comes from ShadowCamera.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A 64×48 frame filled with one opaque colour is compressed at quality 90, giving a
            // small but valid JPEG.
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xff2266aa);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the jpeg callback is invoked, and the shutter and raw callbacks are ignored; a
            // null jpeg callback would throw here.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /**
     * Editor activity kept between openCamera and the photo test so the capture result can be
     * delivered back to it; each openCamera call replaces it.
     */
    private static Activity publish;

    /** The note editor's "take" menu item opens the capture screen; returns it, set up on the device's cameras. */
    private static ShadowActivity.IntentForResult openCamera() {
        TestApp.signIn("hp2001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Facing 0 is Camera.CameraInfo's back camera, given orientation 90, and facing 1 the
        // front camera, given 270.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(facing, info);
        }
        publish = Robolectric.buildActivity(ActTimelinePublish.class,
                KtRouterUtil.createTimelinePublishHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((RecyclerView) publish.findViewById(R.id.photo_list)).getChildAt(0).findViewById(R.id.media_image).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.content_list)).performItemClick(0);
        return shadowOf(publish).getNextStartedActivityForResult();
    }

    /** The preview surface appears: the camera opens on it. */
    private static CameraActivity start(Intent intent) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Robolectric never creates the surface itself, so calling surfaceCreated on every
        // registered callback is what opens the camera.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return camera;
    }

    /** Confirms the capture on the preview screen and hands its answer back to the capture screen. */
    private static Intent confirm(CameraActivity camera, int type) {
        ShadowActivity.IntentForResult preview = shadowOf(camera).getNextStartedActivityForResult();
        // The capture screen must start the preview screen with the capture type as an extra; the
        // default 0 would fail this check.
        assertEquals(AfterCameraActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(type, preview.intent.getIntExtra(CameraActivity.EXTRA_TYPE, 0));
        AfterCameraActivity after = Robolectric.buildActivity(AfterCameraActivity.class, preview.intent).setup().get();
        after.findViewById(R.id.done).performClick();
        // The preview's done result is passed back by hand, after which the capture screen must
        // finish with the same type in its own result.
        shadowOf(camera).receiveResult(preview.intent, shadowOf(after).getResultCode(), shadowOf(after).getResultIntent());
        assertTrue(camera.isFinishing());
        assertEquals(type, shadowOf(camera).getResultIntent().getIntExtra(CameraActivity.EXTRA_TYPE, 0));
        return shadowOf(camera).getResultIntent();
    }

    @Test
    public void aPhotoIsTakenConfirmedAndAddedToTheNote() throws Exception {
        ShadowActivity.IntentForResult request = openCamera();
        // The app registers the photo in MediaStore with its file path (_data), as devices with
        // legacy storage accept; Robolectric's own media provider refuses that column.
        ImagePickTest.mediaStore();
        CameraActivity camera = start(request.intent);
        camera.findViewById(R.id.camera_image).performClick();
        // The app's camera field is read by reflection. Autofocus is answered only if the app
        // asked for it; otherwise the capture goes ahead without it.
        Camera device = ReflectionHelpers.getField(camera, "camera");
        if (shadowOf(device).hasRequestedAutoFocus()) {
            shadowOf(device).invokeAutoFocusCallback(true, device);
        }
        // The capture screen starts the preview only after saving, so a pending preview request
        // marks the photo as written.
        TestApp.until("photo saved", () -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        Intent result = confirm(camera, CameraActivity.TYPE_CAMERA);
        File photo = new File(result.getStringExtra(CameraActivity.EXTRA_STRING));
        // A non-empty file shows that the JPEG bytes from JpegCamera reached disk.
        assertTrue(photo.length() > 0);

        shadowOf(publish).receiveResult(request.intent, Activity.RESULT_OK, result);
        RecyclerView media = publish.findViewById(R.id.photo_list);
        // Receiving the result puts the photo in the editor's list ahead of the add tile, so the
        // list holds two children.
        TestApp.until("the photo and the add tile", () -> media.getChildCount() == 2);
    }

    @Test
    public void aVideoIsRecordedConfirmedAndItsPathReturned() {
        // Low and high profiles for camera 0 are registered, each 640×480 at 30 frames per second,
        // so either quality the capture screen asks for exists.
        for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH}) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(30, quality, 2, 2, 500000, 30,
                    640, 480, 3, 96000, 44100, 1));
        }
        CameraActivity camera = start(openCamera().intent);
        // Switching to video mode shows the recording limit as 300 seconds.
        camera.findViewById(R.id.camera_switch_container).performClick();
        assertEquals("300", ((TextView) camera.findViewById(R.id.video_seconds)).getText().toString());
        View record = camera.findViewById(R.id.video_state_image);
        record.performClick();
        // Advancing the main looper by three seconds lets the recording run before the second tap
        // stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.performClick();
        Intent result = confirm(camera, CameraActivity.TYPE_VIDEO);
        // The returned path names an mp4 file.
        assertTrue(result.getStringExtra(CameraActivity.EXTRA_STRING).endsWith(".mp4"));
    }
}
