/*
 * Shows an image fitted and centred in the view and lets the user pinch-zoom, drag, and double-tap
 * it back to the fitted size. Three matrices combine the transform: baseMatrix holds the fit that
 * fit() computes when the bitmap or view size changes, and userMatrix gathers the gestures.
 * apply() multiplies them into drawMatrix, then shifts userMatrix so the image leaves no gap at an
 * edge. onTouchEvent feeds the scale detector first, records movement in moved, and decides
 * whether the parent may intercept.
 */
package com.renvizo.earlyEducation.tool.ctmView.galleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Image view with pinch zoom (1x to 4x of the fitted size), drag while zoomed and double-tap to
 * reset. The image is fitted centred into the view. A gesture that moved or zoomed, or any touch
 * while zoomed, is neither a click nor a long click: canClick/canLongClick say so to the listeners.
 */
public class TouchImageView extends ImageView {
    /**
     * Upper bound of userMatrix's scale; the lower bound is 1, which is the fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused so that reading the zoom allocates nothing.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float lastX, lastY, downX, downY;
    private long lastTapTime;
    /**
     * Set by a drag beyond touch slop, a pinch or a double-tap reset, and cleared on each
     * ACTION_DOWN; canClick reads it.
     */
    private boolean moved;

    public TouchImageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                // Clamps the step so the resulting scale stays within 1..MAX_SCALE. At scale 2, a
                // detector factor of 3 is cut to 4/2 = 2, giving 4; a factor of 0.3 is raised to
                // 1/2, giving 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                moved = true;
                apply();
                return true;
            }
        });
        setScaleType(ScaleType.MATRIX);
    }

    public boolean canClick() {
        // The 1.01 margin absorbs float drift left after zooming back out to 1.
        return !moved && getUserScale() <= 1.01f;
    }

    public boolean canLongClick() {
        return canClick();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size or a new bitmap throws away the user's zoom and pan.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this one.
        scaleDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                // Pans only with one finger, no pinch running and the image zoomed; at fitted size
                // apply would centre it back anyway.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && getUserScale() > 1.01f) {
                    userMatrix.postTranslate(x - lastX, y - lastY);
                    apply();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer that stays becomes the drag reference, so the image does not jump
                // toward the lifted finger.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    long now = event.getEventTime();
                    // A second tap within the double-tap timeout resets the zoom only while
                    // zoomed; moved is then set so this tap is not taken as a click.
                    if (now - lastTapTime < ViewConfiguration.getDoubleTapTimeout() && getUserScale() > 1.01f) {
                        userMatrix.reset();
                        apply();
                        moved = true;
                    }
                    lastTapTime = now;
                }
                break;
        }
        // While zoomed the parent (e.g. a ViewPager) must not take the drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getUserScale() > 1.01f || event.getPointerCount() > 1);
        }
        // super runs ImageView's click handling; returning true keeps the rest of the gesture
        // coming to this view.
        super.onTouchEvent(event);
        return true;
    }

    private float getUserScale() {
        userMatrix.getValues(values);
        // userMatrix only ever receives uniform scales and translations, so MSCALE_X is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    private void fit() {
        Drawable d = getDrawable();
        int vw = getWidth(), vh = getHeight();
        userMatrix.reset();
        baseMatrix.reset();
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            apply();
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Fits inside the view: a 1000x500 image in a 500x500 view gets scale 0.5, becomes 500x250
        // and is moved down by 125.
        float scale = Math.min((float) vw / dw, (float) vh / dh);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        apply();
    }

    /** Keeps the zoomed image covering the view where it is larger than it, centred otherwise. */
    private void apply() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        // postConcat applies userMatrix after baseMatrix, so gesture focus points and drags work
        // in view pixels.
        drawMatrix.postConcat(userMatrix);
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(r);
            float dx = shift(r.left, r.right, getWidth()), dy = shift(r.top, r.bottom, getHeight());
            if (dx != 0 || dy != 0) {
                // The correction also goes into userMatrix, so the next gesture starts from the
                // clamped position.
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // Image no larger than the view on this axis: centre it. For example, 300 wide in 500
            // and starting at 50 shifts by 100 - 50 = 50.
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        // Larger image: close the gap at whichever edge shows one. For example, start -400 and end
        // 400 in a 500 view shifts by 100.
        return end < size ? size - end : 0;
    }
}
