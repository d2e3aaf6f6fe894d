/*
 * Shows toasts through a ToastInterface that the constructor chooses from the notification state
 * it reads. The static show, showTitled and showResource overloads fill in defaults (bottom
 * gravity, short duration, zero offsets) and build a fresh KTToast on each call. They end in the
 * private display or displayResource, which set text, duration and gravity in that order and then
 * show. The instance path works as a builder: setMessage stores the text and show() displays it
 * with the field defaults. The random emoji helpers are independent pickers over the KTEmojiText
 * arrays.
 */
package kt.api.ui.toast;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import kt.api.tools.NotificationUtil;
import kt.api.ui.toast.custom.CustomToast;
import kt.api.ui.toast.custom.SystemToast;
import kt.api.ui.toast.custom.ToastInterface;

public class KTToast {
    public static String randomSmileEmoji() {
        // Math.random is in [0,1), so the truncated index stays in bounds; with five entries, 0.99
        // gives 4.95, which becomes index 4.
        return KTEmojiText.smileEmojis[(int) (Math.random() * KTEmojiText.smileEmojis.length)];
    }

    public static String randomMixedEmoji() {
        return KTEmojiText.mixedEmojis[(int) (Math.random() * KTEmojiText.mixedEmojis.length)];
    }

    public static String randomEmoji() {
        // Yields 0 or 1 with equal odds, so each list is chosen half the time whatever its length.
        int rand = (int) (Math.random() * 2D);
        return rand == 0 ? randomSmileEmoji() : randomMixedEmoji();
    }

    ToastInterface toast;

    public static KTToast makeToast(Context context) {
        return new KTToast(context);
    }

    Context context;
    String message = "";
    String title = null;
    int gravity = Gravity.BOTTOM;
    int offsetX = 0;
    int offsetY = 0;
    /**
     * Zero equals Toast.LENGTH_SHORT; CustomToast maps it to 2000 ms, and SystemToast passes it
     * straight to the platform toast.
     */
    int duration = 0;

    @Deprecated
    private static void show(Context context, String text,
                             int duration, int gravity, int offsetX, int offsetY) {
        showTitled(context, text, null, duration, gravity, offsetX, offsetY);
    }

    public static void show(Context context, String text, int duration
            , int gravity) {
        show(context, text, duration, gravity, 0, 0);
    }

    public static void show(Context context, String text
            , int duration) {
        show(context, text, duration, Gravity.BOTTOM);
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    @Deprecated
    private static void showTitled(Context context, String text, String title,
                                   int duration, int gravity, int offsetX, int offsetY) {
        KTToast toast = makeToast(context);
        if (toast != null)
            toast.display(text, title, duration, gravity, offsetX, offsetY);
    }

    public static void showTitled(Context context, String text, String title,
                                  int duration, int gravity) {
        showTitled(context, text, title, duration, gravity, 0, 0);
    }

    @Deprecated
    private static void showResource(Context context, int resId,
                                     int duration, int gravity, int offsetX, int offsetY) {
        KTToast toast = makeToast(context);
        if (toast != null)
            toast.displayResource(resId, duration, gravity, offsetX, offsetY);
    }

    public static void showResource(Context context,
                                    int resId,
                                    int duration, int gravity) {
        showResource(context, resId, duration, gravity, 0, 0);
    }

    public static void showResource(Context context,
                                    int resId,
                                    int duration) {
        showResource(context, resId, duration, Gravity.BOTTOM);
    }

    public static void showResource(Context context,
                                    int resId) {
        showResource(context, resId, Toast.LENGTH_SHORT);
    }

    public KTToast(Context _context) {
        context = _context;
        // State 2 gets the platform toast; state 1 gets the window-based CustomToast only when the
        // context is an Activity; any other state falls back to SystemToast.
        int state = NotificationUtil.getNotificationState(context);
        if (state == 2) {
            toast = SystemToast.create(context, "", 0);
        } else if (state == 1 && context instanceof Activity) {
            toast = CustomToast.create(context, "", 0);
        } else {
            toast = SystemToast.create(context, "", 0);
        }

    }

    @Deprecated
    private void display(String text, String title,
                         int duration, int gravity, int offsetX, int offsetY) {

        // A non-empty title goes on its own line above the text, e.g. title "Saved" and text
        // "Done" give "Saved\nDone"; a null or empty title shows the text alone.
        String message = "";
        if (!TextUtils.isEmpty(title)) {
            message = title + "\n" + text;
        } else message = text;

        toast.setText(message);
        toast.setDuration(duration);
        // bottom toasts always use a fixed vertical offset
        int off_y = gravity == Gravity.BOTTOM ? 30 : offsetY;
        toast.setGravity(gravity, offsetX, off_y);
        toast.show();
    }


    public void display(String text, String title,
                        int duration, int gravity) {
        display(text, title, duration, gravity, 0, 0);
    }

    @Deprecated
    private void displayResource(int resId,
                                 int duration, int gravity, int offsetX, int offsetY) {

        // bottom toasts always use a fixed vertical offset
        int off_y = gravity == Gravity.BOTTOM ? 30 : offsetY;
        toast.setText(resId);
        toast.setDuration(duration);
        toast.setGravity(gravity, offsetX, off_y);
        toast.show();

    }

    public KTToast setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Uses the fields as they stand: only setMessage changes them here, so title stays null and
     * gravity stays bottom, and the message shows untitled at the fixed bottom offset.
     */
    public KTToast show() {
        display(message, title, duration, gravity, offsetX, offsetY);
        return this;
    }

}
