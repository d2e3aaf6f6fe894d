package kt.api.tools;

import android.content.Context;
import android.os.Handler;

import com.renvizo.earlyEducation.tool.ToolManager;

/**
 * The kt library's view of the app's shared tools: context and handler are ToolManager's own
 * fields (one set for both names); keyPrefix namespaces the notification keys.
 */
public class KtToolManager extends ToolManager {
    public static String keyPrefix;

    public static void init(Context argContext, Handler argHandler, String argKeyPrefix) {
        context = argContext;
        handler = argHandler;
        keyPrefix = argKeyPrefix;
    }
}
