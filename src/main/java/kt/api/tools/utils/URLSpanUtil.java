/*
 * Provides a URLSpan subclass that keeps the superclass link styling, such as the link color, and
 * then turns the underline off.
 */
package kt.api.tools.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanUtil {

    public static class URLSpanNoUnderline extends URLSpan {
        protected URLSpanNoUnderline() {
            super((String) null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 这句话使超链接的下划线消失
            ds.setUnderlineText(false);
        }
    }
}
