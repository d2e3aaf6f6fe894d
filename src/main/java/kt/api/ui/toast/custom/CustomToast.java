/*
 * Shows a toast by adding an inflated toast_layout view directly to the WindowManager and removing
 * it after a delay, instead of using the platform Toast. A static Handler and the static
 * currentToast are shared by all instances. As a result, show cancels whichever toast is current,
 * marks itself current, posts the add and schedules the removal after the duration. Text is
 * written into the view only when the add runs, so setters called before that point still apply.
 */
package kt.api.ui.toast.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import kt.api.R;

public class CustomToast implements ToastInterface {


    public static ToastInterface create(Context context, String text, long duration) {
        return new CustomToast(context).setText(text).setDuration(duration);
    }

    /**
     * Created when the class initializes, using the no-argument constructor, so it binds to the
     * looper of that thread; the show and hide runnables run there.
     */
    private static final Handler handler = new Handler();
    private static CustomToast currentToast = null;

    private String text;
    private long duration;
    private View view;

    private Context context;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public CustomToast(Context context) {
        this.context = context;

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.BOTTOM;

        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        setView(view);

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public ToastInterface setGravity(int gravity, int xOffset, int yOffset) {

        // Relative gravity such as START is resolved to an absolute side using the view's layout
        // direction before it is stored in the layout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            gravity = Gravity.getAbsoluteGravity(gravity, view.getContext().getResources().getConfiguration().getLayoutDirection());

        layoutParams.gravity = gravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.y = yOffset;
        layoutParams.x = xOffset;


        return this;
    }

    @Override
    public ToastInterface setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public ToastInterface setText(int resId) {
        if (context != null)
            text = context.getString(resId);
        return this;
    }

    @Override
    public ToastInterface setDuration(long duration) {
        // Zero and one, the platform's short and long constants, become 2000 and 3000 ms; any
        // other value is used as the hide delay in milliseconds.
        if (duration < 0) this.duration = 0;
        if (duration == 0) this.duration = 2000;
        else if (duration == 1) this.duration = 3000;
        else this.duration = duration;
        return this;
    }

    public ToastInterface setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public void show() {
        if (currentToast != null)
            currentToast.cancel();

        currentToast = this;
        handler.post(showRunnable);
        handler.postDelayed(hideRunnable, duration);
    }

    public void cancel() {
        // Passing null drops every pending show and hide runnable on the shared handler, not only
        // this toast's, and then detaches the view.
        handler.removeCallbacksAndMessages(null);
        removeFromWindow();
    }

    private void addToWindow() {
        if (view != null) {

            // WindowManager.addView rejects a view that is already attached, so a re-shown
            // instance is detached first.
            if (view.getParent() != null)
                windowManager.removeView(view);

            TextView tv_message = (TextView) view.findViewById(R.id.toast_message);
            if (tv_message != null) {
                tv_message.setText(text);
            }

            windowManager.addView(view, layoutParams);
        }
    }

    private void removeFromWindow() {
        if (view != null && view.getParent() != null)
            windowManager.removeView(view);
        // Clearing currentToast lets the next show skip cancel; this runs both from cancel and
        // when the delayed hide fires.
        currentToast = null;
    }

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            addToWindow();
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            removeFromWindow();
        }
    };


}
