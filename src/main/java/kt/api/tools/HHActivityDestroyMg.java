package kt.api.tools;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Knows which screens are gone, so late callbacks can skip them. Screens report their creation
 * and destruction; the platform's own flags are checked as well.
 */
public class HHActivityDestroyMg {
    private static final Map<Activity, Boolean> destroyed = new WeakHashMap<>();

    public static synchronized void addActivity(Activity activity) {
        destroyed.put(activity, false);
    }

    public static synchronized void removeActivity(Activity activity) {
        destroyed.put(activity, true);
    }

    public static void onActivityCreated(Activity activity) {
        addActivity(activity);
    }

    public static void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    /** Destroyed, or reported destroyed. */
    public static synchronized boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed() || Boolean.TRUE.equals(destroyed.get(activity));
    }

    /** Destroyed or finishing: nothing should be shown on it any more. */
    public static boolean isActivityDestroyed(Activity activity) {
        return isDestroyed(activity) || activity.isFinishing();
    }
}
