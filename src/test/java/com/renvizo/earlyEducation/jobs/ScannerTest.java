/*
 * Drives BarScannerActivity in each content type by feeding it one synthetic camera preview frame.
 * open builds the activity and fires the fake surface's callbacks so the camera opens. present
 * renders a QR code into an NV21 buffer at the camera's preview size and invokes the preview
 * callback. show does the same, then waits for the activity to finish. Results come back three
 * ways: posts on the app's NotificationManager keys gathered by observe, the activity result, or a
 * toast.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerHelper;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.scanner.camera.CameraManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scanner in its four modes. A QR code (made with zxing's encoder) is shown to
 * Robolectric's camera: its preview frame (NV21, the sensor's landscape layout) goes through the
 * app's decode loop, and each mode hands the text on as it says.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    /** Opens the scanner as the app does for this content type; its preview surface appears and the camera opens. */
    private static BarScannerActivity open(String contentType) {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT); // no beep: its raw-resource fd can't be closed in this JVM
        BarScannerActivity scanner = Robolectric.buildActivity(BarScannerActivity.class, KtRouterUtil.createBarScannerActivityHelper()
                .setContentType(contentType).buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The fake surface holder is not created on its own; calling surfaceCreated on each
        // registered callback starts the camera as a real surface would.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return scanner;
    }

    /** Shows the code to the camera: one preview frame, upright on the portrait screen, the code in the middle. */
    private static void show(BarScannerActivity scanner, String text) throws Exception {
        present(scanner, text);
        TestApp.until("the code read", scanner::isFinishing);
    }

    private static void present(BarScannerActivity scanner, String text) throws Exception {
        // The frame uses the preview size CameraManager chose; the code is half the shorter side,
        // e.g. 640x480 gives a 240-pixel code.
        Point sensor = ReflectionHelpers.getField(CameraManager.get(), "previewSize");
        int w = sensor.x, h = sensor.y, side = Math.min(w, h) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds w*h luminance bytes followed by w*h/2 chroma bytes; only luminance is drawn
        // and the chroma stays 0.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Turns the landscape sensor image a quarter turn and centres the code. With
                // 640x480 and side 240, y=359 gives u=480-1-359-120=0, and x=200 gives
                // v=200-200=0, so that pixel takes code cell (0,0).
                int u = h - 1 - y - (h - side) / 2, v = x - (w - side) / 2; // upright column and row
                boolean dark = u >= 0 && v >= 0 && u < side && v < side && code.get(u, v);
                // Dark modules are written as 0 and everything else as 255, giving full contrast.
                frame[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The camera CameraManager opened gets the frame through its shadow, which calls the
        // scanner's preview callback.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Returns a live list that the callback fills as posts arrive under key, registered for owner.
     */
    private static <T> List<T> observe(Object key, Object owner) {
        List<T> got = new ArrayList<>();
        NotificationManager.getInstance().observe(key, owner, new NotificationCallbackImpl<T>() {
            @Override
            public void onResult(T data) {
                got.add(data);
            }
        });
        return got;
    }

    @Test
    public void eachModeHandsOnWhatItReads() throws Exception {
        TestApp.signIn("hp1001");
        // Observers are registered before any scan so no post is missed.
        List<String> cards = observe(NKey.NK_SCAN_CHECKIN_CARD, this);
        List<JSONObject> schools = observe(NKey.NK_SCAN_SCHOOL_INFO, this);

        // A check-in card scan posts the plain text as a card number.
        show(open(BarScannerHelper.TYPE_CHECKIN_CARD), "0012345678");
        TestApp.until("card number posted", () -> cards.contains("0012345678"));

        // A sign-in scan takes Base64 of JSON whose type is 2 and whose data holds machineId M-7.
        String machine = Base64.getEncoder().encodeToString("{\"type\":2,\"data\":{\"machineId\":\"M-7\"}}".getBytes(StandardCharsets.UTF_8));
        BarScannerActivity signIn = open(BarScannerHelper.TYPE_SIGN_IN);
        show(signIn, machine);
        // The machine id comes back as the activity result with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertEquals("M-7", shadowOf(signIn).getResultIntent().getStringExtra("machineId"));
        // present, not show, is used here because this scanner stays open; the missing data is
        // reported by a toast ending with invalid_card_no.
        BarScannerActivity bare = open(BarScannerHelper.TYPE_SIGN_IN);
        present(bare, Base64.getEncoder().encodeToString("{\"type\":2}".getBytes(StandardCharsets.UTF_8)));
        TestApp.until("a machine code without data refused", () -> TestApp.toastText().endsWith(bare.getString(R.string.invalid_card_no)));
        assertTrue(!bare.isFinishing());

        // Offline review and undefined modes both post school info from type 1 JSON; only offline
        // review marks isOffLine true.
        show(open(BarScannerHelper.TYPE_OFFLINE_REVIEW), "{\"type\":1,\"data\":{\"schoolId\":\"S2\",\"id\":\"c7\"}}");
        show(open(BarScannerHelper.TYPE_UNDEFINED), "{\"type\":1,\"data\":{\"schoolId\":\"S1\",\"id\":\"c8\"}}");
        TestApp.until("both centres posted", () -> schools.size() == 2);
        // Posts arrive in scan order: S2 from offline review, then S1.
        assertEquals("S2", schools.get(0).getString("schoolId"));
        assertTrue(schools.get(0).getBooleanValue("isOffLine"));
        assertEquals("S1", schools.get(1).getString("schoolId"));
        assertEquals(false, schools.get(1).getBooleanValue("isOffLine"));
    }
}
