package me.dralelor.autoscalinglayout;

import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Does the work of an AutoScaleLayout. The layout is designed at designWidth x designHeight
 * pixels; once laid out at another width, every size inside it (layout sizes, margins, paddings,
 * text sizes) is multiplied by realWidth / designWidth, and its height follows the design's
 * aspect ratio. A layout without a design size (no designWidth/designHeight attributes in the
 * app namespace) is left alone.
 */
public class ASViewGroupUtil {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private int designWidth;
    private int designHeight;
    /** The width the children's sizes currently stand for. */
    private int currentWidth;

    public void init(int designWidth, int designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        currentWidth = designWidth;
    }

    public void init(ViewGroup vg, AttributeSet attrs) {
        init(attrs == null ? 0 : readSize(attrs, "designWidth"), attrs == null ? 0 : readSize(attrs, "designHeight"));
    }

    private static int readSize(AttributeSet attrs, String name) {
        String v = attrs.getAttributeValue(NS, name);
        if (v == null) {
            return 0;
        }
        try {
            return (int) Float.parseFloat(v.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isAutoScaleEnable() {
        return designWidth > 0 && designHeight > 0;
    }

    /** Returns the specs to measure with: {width, height}; the height keeps the design's aspect ratio. */
    public int[] onMeasure(ViewGroup vg, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (isAutoScaleEnable() && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED
                && width > 0 && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            int height = (int) ((long) width * designHeight / designWidth);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    public void onLayout(ViewGroup vg, boolean changed, int l, int t, int r, int b) {
        // Sizes are brought to the new width in scaleSize, before the next draw.
    }

    /**
     * Scales the children when the width has changed since the last time. True means sizes were
     * changed and a new layout was requested, so this frame should not be drawn.
     */
    public boolean scaleSize(ViewGroup vg) {
        int width = vg.getWidth();
        if (!isAutoScaleEnable() || width <= 0 || width == currentWidth) {
            return false;
        }
        float factor = (float) width / currentWidth;
        currentWidth = width;
        for (int i = 0; i < vg.getChildCount(); i++) {
            scale(vg.getChildAt(i), factor);
        }
        vg.requestLayout();
        return true;
    }

    private static void scale(View v, float f) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * f);
            if (lp.height > 0) lp.height = Math.round(lp.height * f);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(Math.round(m.leftMargin * f), Math.round(m.topMargin * f),
                        Math.round(m.rightMargin * f), Math.round(m.bottomMargin * f));
            }
            v.setLayoutParams(lp);
        }
        v.setPadding(Math.round(v.getPaddingLeft() * f), Math.round(v.getPaddingTop() * f),
                Math.round(v.getPaddingRight() * f), Math.round(v.getPaddingBottom() * f));
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * f);
        }
        // A nested auto-scaling layout scales its own children from its own design size.
        if (v instanceof ViewGroup && !(v instanceof AutoScaleLayout && ((AutoScaleLayout) v).isAutoScaleEnable())) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scale(g.getChildAt(i), f);
            }
        }
    }
}
