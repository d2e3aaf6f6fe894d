package com.renvizo.earlyEducation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.util.HybridUtil;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/** Test support: the stand-in server in this JVM, the host setting pointed at it, and looper waits. */
public final class TestApp {
    private static StubServer server;

    private TestApp() {
    }

    /** Starts the stand-in server once (fresh state per test class is not needed: tests use own accounts). */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return server;
    }

    /** Stores the stand-in's address as the app's server-address setting and re-reads the host. */
    public static StubServer pointAtServer() {
        reviveNotifications();
        HybridUtil.saveDebugHost(RuntimeEnvironment.getApplication(), server().baseUrl(), "stub");
        HztApp.initSystemHost();
        return server;
    }

    /**
     * Robolectric ends each test with Application.onTerminate (a device never calls it), which leaves
     * the app's notification hub with no handler or observers: give this "process" a new hub.
     */
    private static void reviveNotifications() {
        try {
            java.lang.reflect.Field hub = Class.forName("kt.api.tools.notification.NotificationManager$NotificationManagerHolder")
                    .getDeclaredField("instance");
            java.lang.reflect.Field callbacks = kt.api.tools.notification.NotificationManager.class.getDeclaredField("callbacks");
            hub.setAccessible(true);
            callbacks.setAccessible(true);
            if (callbacks.get(hub.get(null)) == null) {
                hub.set(null, new kt.api.tools.notification.NotificationManager());
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Marks the privacy dialog as accepted, as the app does when the user accepts it. */
    public static void acceptPrivacy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PRIVACY_SPF", 0).edit()
                .putBoolean("key_privacy_dialog_2.0", true).commit();
    }

    /**
     * Signs in a seeded account (e.g. "hp1001") through the app's own LoginProtocol.signIn, as the
     * login screen does after consent: stores account, profile and sign-in settings. Returns the bean.
     */
    public static com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean signIn(String account) {
        acceptPrivacy();
        HztApp.afterPrivacyConfirmed();
        pointAtServer();
        com.renvizo.earlyEducation.codes.protocol.JSONProtocol p =
                com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol.signIn(account, "secret-1", "{}");
        try {
            p.execute();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        com.renvizo.earlyEducation.modules.Task.TaskPoolCallbackImpl.isShowResign = false;
        return (com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean) p.payload;
    }

    private static int copies;

    /**
     * Adds a copy of a seeded account (with its own lists) to the stand-in under a new account number,
     * user id, mobile and token, and returns the new account number: for tests that change an
     * account's data, so that no other test sees the change.
     */
    public static synchronized String copyOfAccount(String account) {
        StubServer s = server();
        synchronized (s) {
            com.alibaba.fastjson.JSONObject a = com.alibaba.fastjson.JSON.parseObject(s.account(account).toJSONString());
            int n = ++copies;
            a.put("accountNo", account + "c" + n);
            a.put("userId", a.getString("userId") + "c" + n);
            a.put("mobile", String.format("139%08d", n));
            a.put("token", "tok-c" + n);
            s.state().getJSONArray("accounts").add(a);
            return a.getString("accountNo");
        }
    }

    /** The data binding that a screen or fragment of the app keeps in its protected field "binding". */
    @SuppressWarnings("unchecked")
    public static <T> T binding(Object owner) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("binding");
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // up the chain
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("no binding in " + owner);
    }

    /**
     * Opens the scanner that the app has just started and hands it this QR text as its camera
     * decoder does; returns the scanner (finishing, with its result, when it took the code; its
     * getIntent() is the request to answer with receiveResult).
     */
    public static com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity scan(String code) {
        Intent start = nextStarted(com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity.class);
        // Phone on silent: the scanner then loads no beep (a raw-resource fd, which this JVM can't close without add-opens).
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity scanner = org.robolectric.Robolectric
                .buildActivity(com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity.class, start).setup().get();
        try {
            java.lang.reflect.Field f = scanner.getClass().getDeclaredField("scannerOptListener");
            f.setAccessible(true);
            ((com.renvizo.earlyEducation.tool.scanner.IScannerOptListener) f.get(scanner)).handleDecode(
                    new com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    /** The first shown TextView under root whose text equals text, or null (e.g. a list row's title). */
    public static android.widget.TextView withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())
                && root.isShown()) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Robolectric keeps static state between the tests of one class, where a device starts a new
     * process: forget the notification modules that the next application start registers again.
     */
    public static void endProcess() {
        try {
            java.lang.reflect.Field names = kt.api.tools.notification.NotificationManager.class.getDeclaredField("moduleNames");
            names.setAccessible(true);
            ((java.util.List<?>) names.get(kt.api.tools.notification.NotificationManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds (background tasks post back to it). */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Text of the latest toast (the app's toast layout holds it in toast_message), or "". */
    public static String toastText() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        android.widget.TextView v = t == null ? null : t.getView().findViewById(kt.api.R.id.toast_message);
        return v == null ? "" : v.getText().toString();
    }

    /** Waits for the next started activity of the given class and returns its intent. */
    public static Intent nextStarted(Class<? extends Activity> target) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] found = new Intent[1];
        until("start of " + target.getSimpleName(), () -> {
            Intent i;
            while ((i = app.getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
