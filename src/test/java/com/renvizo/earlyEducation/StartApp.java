/*
 * Walks the app from the splash screen through up to eight further screens in Robolectric. Each
 * step dismisses a showing dialog that has a cancel button and, if an account is given, taps the
 * login entry and submits the sign-in form. It then waits for the next started activity and builds
 * it from that intent. show and save advance the main looper and write a numbered PNG of each
 * screen and dialog.
 */
package com.renvizo.earlyEducation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.renvizo.earlyEducation.codes.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric from its launcher (README): prints each screen reached and saves a PNG of it under
 * target/screens. Not a test of its own (its name keeps it out of the test run). -Dstart.account=ACCOUNT (in a form the sign-in
 * check takes, e.g. hp1001's mobile 13800000001) signs in through the login screen with -Dstart.password (default "abc12345"); -Dstart.server=URL uses a running stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counter of saved images; it prefixes each file name so the files sort in capture order, e.g.
     * 01-SplashActivity.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        String server = System.getProperty("start.server");
        if (server != null) {
            // Stores the given address as the app's host setting and re-reads the host, the same
            // two calls TestApp.pointAtServer makes for its own server.
            com.renvizo.earlyEducation.tool.util.HybridUtil.saveDebugHost(RuntimeEnvironment.getApplication(), server, "start");
            com.renvizo.earlyEducation.codes.HztApp.initSystemHost();
        } else {
            TestApp.pointAtServer();
        }
        // View animations advance as views are drawn, as on a device (the news banner rotates forever).
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        Activity current = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String account = System.getProperty("start.account");
        for (int step = 0; step < 8; step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is handled only while it is showing and has btn_cancel, since
            // getLatestDialog can return one that is already closed.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_cancel) != null) {
                save(dialog.getWindow().getDecorView(), "consent-dialog");
                dialog.findViewById(R.id.btn_cancel).performClick();
            }
            View login = current.findViewById(R.id.tv_btn_login);
            // Without start.account nothing is tapped, so the walk follows only the screens the
            // app opens by itself.
            if (account != null && login != null) {
                login.performClick();
            }
            View item = current.findViewById(R.id.login_item_1);
            // The form is filled only on a screen that has both the first login item and the
            // submit button: login_item_1 takes the account and login_item_3 the password.
            if (account != null && item != null && current.findViewById(R.id.tv_btn) != null) {
                ((EditText) item.findViewById(R.id.et_input)).setText(account);
                ((EditText) current.findViewById(R.id.login_item_3).findViewById(R.id.et_input))
                        .setText(System.getProperty("start.password", "abc12345"));
                current.findViewById(R.id.tv_btn).performClick();
            }
            Intent next = nextActivity();
            if (next == null) {
                break;
            }
            // The started intent is passed to the build so that the new screen sees its extras.
            current = show(Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
        }
    }

    private Intent nextActivity() {
        // The 10-second limit is wall-clock time, while each pass advances the looper clock by 100
        // ms so that posted delays and background results come due.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    private Activity show(Activity activity) throws Exception {
        // Half a second of looper time lets posted work and the first animation frames run before
        // the capture.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        System.out.println("screen: " + activity.getClass().getName());
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        return activity;
    }

    private void save(View view, String name) throws Exception {
        int w = 1080;
        int h = 1920;
        // The width is fixed at 1080; the height is the view's own when it has already been laid
        // out, otherwise 1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight() > 0 ? view.getHeight() : h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + file);
    }
}
