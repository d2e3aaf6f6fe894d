package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.StorageUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An uncaught crash passes the app's handler and Bugly's (as served, set up at start); on a
 * debug host the app also keeps it in its local crash log, elsewhere it does not. The debug host is
 * only set as the current host while the crash is handled, with the device offline for that time:
 * the app's own check refuses every request then (10002), so nothing can be sent to that address.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    /** Bugly's handler, over the app's (where the app started more than once in this JVM, below its later ones). */
    private static Thread.UncaughtExceptionHandler bugly() throws Exception {
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        while (h != null && !h.getClass().getName().startsWith("com.tencent.bugly")) {
            Field next = h.getClass().getDeclaredField("defaultHandler");
            next.setAccessible(true);
            h = (Thread.UncaughtExceptionHandler) next.get(h);
        }
        assertNotNull("Bugly's crash handler", h);
        return h;
    }

    private static String crash(String message) throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        worker.setUncaughtExceptionHandler(bugly());
        worker.start();
        worker.join();
        File log = new File(StorageUtil.getAppDataDir() + "LogDir" + File.separator + "LOG.txt");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void crashesOnADebugHostAreKeptInTheLocalLog() throws Exception {
        TestApp.acceptPrivacy();
        HztApp.afterPrivacyConfirmed();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            HztApp.setSystemHost("http://192.168.0.196:3501/2/");
            String log = crash("crash on the debug host");
            assertTrue(log, log.contains("E/CrashHandler\ncrash on the debug host"));
            assertTrue(log.contains("IllegalStateException"));
        } finally {
            TestApp.pointAtServer();
            shadowOf(network).setActiveNetworkInfo(online);
        }
        assertFalse(crash("crash on the stand-in").contains("crash on the stand-in"));
    }
}
