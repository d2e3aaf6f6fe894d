/*
 * Lazily created singleton that keeps the application's Resources and package name, together with
 * the standard Android resource type names.
 */
package kt.api.tools.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 资源获取工具类.
 */
public class ResIdLoader {

    private static ResIdLoader instance;

    private Resources resources = null;

    private String packageName = null;

    private static final String TAG = "ResIdLoader";

    private ResIdLoader(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    public static synchronized ResIdLoader getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context's resources, so no Activity is held. The first context
            // passed fixes the instance, and later contexts are ignored.
            instance = new ResIdLoader(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * These strings match Android's resource type directory names.
     */
    private final String drawableType = "drawable";
    private final String idType = "id";
    private final String layoutType = "layout";
    private final String animType = "anim";
    private final String styleType = "style";
    private final String stringType = "string";
    private final String arrayType = "array";
    private final String colorType = "color";

}
