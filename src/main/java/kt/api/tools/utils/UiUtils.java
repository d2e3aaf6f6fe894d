/*
 * Two UI helpers: one hides the soft keyboard for the window that holds a given view, and the
 * other queues work on the main thread's looper.
 */
package kt.api.tools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UiUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        // A null view skips the call, and a NullPointerException from a null context or missing
        // service is caught and ignored.
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {

        }
    }

    public static void runOnMainThread(Runnable runnable) {
        // The runnable is always posted rather than run inline, even when this is called on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

}
