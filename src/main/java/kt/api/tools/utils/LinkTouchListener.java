/*
 * Lets a TextView react to taps on its ClickableSpans. On press or release it maps the touch point
 * to a character offset. When a span covers that offset it consumes the event, and it calls the
 * first span's onClick only on release.
 */
package kt.api.tools.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import kt.api.ui.Logger.ktlog;

final class LinkTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView textView = (TextView) v;
        CharSequence text = textView.getText();
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
        boolean result = false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view, so padding is subtracted and scroll is
            // added to get layout coordinates before the line and offset are looked up.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Querying the single offset off returns each ClickableSpan whose range covers that
            // character.
            ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                }
                ktlog.debug("wrapUrl: has link!! ");
                result = true;
            }
        }
        return result;
    }
}
