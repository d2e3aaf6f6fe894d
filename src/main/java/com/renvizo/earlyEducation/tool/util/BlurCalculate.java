/*
 * Keeps an eighth-size copy of the window content under the view, blurs it in place and paints it
 * stretched over the view's bounds. attach registers the scroll listener and marks the copy dirty.
 * detach removes the listener and frees the bitmap. applyBlur captures again only while the copy
 * is dirty, and drawBlurred paints the last copy.
 */
package com.renvizo.earlyEducation.tool.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Frosted glass for a view: what the window shows under the view is drawn small, box-blurred and
 * stretched back over the view. It is taken again after the window scrolls.
 */
public class BlurCalculate {
    /**
     * Each side is divided by 8, so a 400×240 view gets a 50×30 bitmap.
     */
    private static final int SCALE = 8;
    private static final int RADIUS = 3;
    private final View view;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap blurred;
    private boolean dirty = true;
    /**
     * True while the root view is drawn into the bitmap; that drawing reaches this view again, and
     * the flag makes applyBlur and drawBlurred do nothing during it.
     */
    private boolean capturing;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            dirty = true;
            view.invalidate();
        }
    };

    public BlurCalculate(View view) {
        this.view = view;
    }

    public void attach() {
        dirty = true;
        view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    public void detach() {
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (blurred != null) {
            blurred.recycle();
            blurred = null;
        }
    }

    public void applyBlur() {
        int width = view.getWidth() / SCALE;
        int height = view.getHeight() / SCALE;
        // A view narrower or shorter than 8 px gives a zero size and is skipped.
        if (capturing || !dirty || width <= 0 || height <= 0) {
            return;
        }
        if (blurred == null || blurred.getWidth() != width || blurred.getHeight() != height) {
            blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Canvas canvas = new Canvas(blurred);
        // Scale is set before translate, so the window offset is also divided by 8 and the view's
        // top-left corner lands at the bitmap origin.
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(-location[0], -location[1]);
        capturing = true;
        try {
            view.getRootView().draw(canvas);
        } finally {
            capturing = false;
        }
        boxBlur(blurred);
        dirty = false;
    }

    public void drawBlurred(Canvas canvas) {
        if (!capturing && blurred != null) {
            canvas.drawBitmap(blurred, null, new Rect(0, 0, view.getWidth(), view.getHeight()), paint);
        }
    }

    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // A horizontal pass over rows comes first, then a vertical pass over columns; rows are w
        // long with items 1 apart, and columns are h long with items w apart.
        pass(pixels, w, h, 1, w);
        pass(pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each line of length len (items step apart, lines next apart) over the radius. */
    private static void pass(int[] px, int len, int lines, int step, int next) {
        // Averages go into this buffer first, so later pixels of a line are averaged from
        // neighbours that are not yet blurred.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * next;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the ends of a line: at i = 0 with radius 3 it covers k =
                // 0..3, so n is 4 rather than 7.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
                    int c = px[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                line[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
            for (int i = 0; i < len; i++) {
                px[base + i * step] = line[i];
            }
        }
    }
}
