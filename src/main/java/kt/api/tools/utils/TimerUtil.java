/*
 * Runs Runnables after a delay on KtToolManager's shared Handler, creating it on first use, and
 * can cancel ones not yet run.
 */
package kt.api.tools.utils;

import android.os.Handler;

import kt.api.tools.KtToolManager;

/**
 * 计时工具.
 *
 */

public class TimerUtil {

    private static boolean running = false;

    public static long startMillis;

    public static long pauseMillis;

    public static long resumeMillis;

    public static void postDelayed(long ms, Runnable r) {
        if (KtToolManager.handler == null)
            KtToolManager.handler = new Handler();

        KtToolManager.handler.postDelayed(r, ms);
    }

    public static void cancel(Runnable r) {
        if (KtToolManager.handler != null && r != null) {
            // Removes only pending runs of this Runnable; one already running is not stopped.
            KtToolManager.handler.removeCallbacks(r);
        }
    }
}
