/*
 * Wraps a platform Toast whose view is replaced by the inflated toast_layout, so text is written
 * into its toast_message TextView rather than through Toast.setText. The constructor must install
 * that view before any setText, because setText finds the TextView through toast.getView().
 */
package kt.api.ui.toast.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kt.api.R;

public class SystemToast implements ToastInterface {

    public static ToastInterface create(Context context, String text, long duration) {
        return new SystemToast(context).setText(text).setDuration(duration);
    }

    private Toast toast;
    private Context context;

    protected SystemToast(Context context) {
        this.context = context;
        this.toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        this.setView(view);
    }

    @Override
    public ToastInterface setGravity(int gravity, int xOffset, int yOffset) {
        this.toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public ToastInterface setText(String text) {

        // If the layout has no toast_message view, the text is silently dropped.
        TextView tv_message = (TextView) toast.getView().findViewById(R.id.toast_message);
        if (tv_message != null) {
            tv_message.setText(text);
        }

        return this;
    }

    @Override
    public ToastInterface setText(int resId) {
        if (context != null)
            this.setText(context.getString(resId));
        return this;
    }

    @Override
    public ToastInterface setDuration(long duration) {
        // The long is cast to int and passed to the platform, which expects its short or long
        // constant rather than milliseconds.
        this.toast.setDuration((int) duration);
        return this;
    }

    public ToastInterface setView(View view) {
        this.toast.setView(view);
        return this;
    }

    @Override
    public void show() {
        this.toast.show();
    }
}
