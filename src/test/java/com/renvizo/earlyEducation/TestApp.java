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
        HybridUtil.saveDebugHost(RuntimeEnvironment.getApplication(), server().baseUrl(), "stub");
        HztApp.initSystemHost();
        return server;
    }

    /** Marks the privacy dialog as accepted, as the app does when the user accepts it. */
    public static void acceptPrivacy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PRIVACY_SPF", 0).edit()
                .putBoolean("key_privacy_dialog_2.0", true).commit();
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
