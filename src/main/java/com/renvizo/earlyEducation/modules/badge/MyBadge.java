package com.renvizo.earlyEducation.modules.badge;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A red mark drawn over a view (in its overlay) while the unread count of its types is above 0.
 * Display type 1 is a dot, 2 shows the number (99+ above 99). Position 1 is the view's top-right
 * corner, 2 top-left, 3 bottom-right, 4 bottom-left, 5 its centre.
 */
public class MyBadge {
    final BadgeType[] types;
    private final View target;
    private final float density;
    private final Mark mark = new Mark();
    private int position = 1;
    private int displayType = 1;
    private int count;

    private MyBadge(Activity activity, View target, BadgeType[] types) {
        this.target = target;
        this.types = types;
        this.density = activity.getResources().getDisplayMetrics().density;
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    public static MyBadge build(Activity activity, View target, BadgeType... types) {
        return new MyBadge(activity, target, types);
    }

    public MyBadge setBadgePosition(int position) {
        this.position = position;
        place();
        return this;
    }

    public MyBadge setBadgeDisplayType(int displayType) {
        this.displayType = displayType;
        place();
        return this;
    }

    void setCount(int count) {
        this.count = count;
        place();
    }

    private void place() {
        target.getOverlay().remove(mark);
        if (count <= 0 || target.getWidth() == 0 || target.getHeight() == 0) {
            return;
        }
        mark.text = displayType == 2 ? (count > 99 ? "99+" : String.valueOf(count)) : null;
        mark.paint.setTextSize(10 * density);
        int height = Math.round((mark.text == null ? 8 : 16) * density);
        int width = mark.text == null ? height : Math.max(height, Math.round(mark.paint.measureText(mark.text) + 8 * density));
        int w = target.getWidth();
        int h = target.getHeight();
        int left = position == 2 || position == 4 ? 0 : position == 5 ? (w - width) / 2 : w - width;
        int top = position == 3 || position == 4 ? h - height : position == 5 ? (h - height) / 2 : 0;
        mark.setBounds(left, top, left + width, top + height);
        target.getOverlay().add(mark);
        target.invalidate();
    }

    private static class Mark extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String text;

        @Override
        public void draw(Canvas canvas) {
            RectF bounds = new RectF(getBounds());
            paint.setColor(Color.RED);
            canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, paint);
            if (text != null) {
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, bounds.centerX(), bounds.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
