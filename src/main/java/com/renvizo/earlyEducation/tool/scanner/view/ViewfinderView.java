/*
 * Draws the scanner overlay around CameraManager's framing rect and schedules a redraw of that
 * rect every 30 ms. Candidate points arrive from the decode thread through addPossibleResultPoint
 * into points. Each onDraw draws that batch large and the previous batch small, then moves the
 * batch into lastPoints, so each point shows for two redraws.
 */
package com.renvizo.earlyEducation.tool.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.renvizo.earlyEducation.tool.scanner.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a dark mask outside the framing rect, corner marks, a scan line
 * moving down the rect and the candidate points the decoder reports.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 30L;
    /**
     * ARGB colours, with alpha in the top byte.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF29AB91;
    private static final int POINT_COLOR = 0xC0FFBD21;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> points = new ArrayList<>();
    private final List<ResultPoint> lastPoints = new ArrayList<>();
    /**
     * Offset of the scan line below frame.top, advanced and wrapped on each onDraw.
     */
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            // Before CameraManager.init nothing is drawn and no redraw is scheduled, so the
            // animation starts only with a later invalidate.
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth(), height = getHeight();
        paint.setColor(MASK_COLOR);
        // Four bands cover everything except the framing rect: above, left, right and below.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // Corner marks are a tenth of the frame width long and a sixth of that thick, with a
        // minimum of 4; a 720-wide frame gets marks 72 long and 12 thick.
        int len = frame.width() / 10, th = Math.max(4, len / 6);
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + th, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + th, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + th, paint);
        canvas.drawRect(frame.right - th, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - th, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + th, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - th, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - th, frame.bottom - len, frame.right, frame.bottom, paint);

        // Steps about a hundredth of the frame height per redraw and wraps at the bottom; the
        // max(1, ...) guards keep the step and the modulus nonzero for tiny frames.
        lineOffset = (lineOffset + Math.max(1, frame.height() / 100)) % Math.max(1, frame.height());
        canvas.drawRect(frame.left + th, frame.top + lineOffset, frame.right - th, frame.top + lineOffset + 2, paint);

        paint.setColor(POINT_COLOR);
        // Locked because addPossibleResultPoint writes the same list from the decode thread.
        synchronized (points) {
            for (ResultPoint p : lastPoints) {
                canvas.drawCircle(p.getX(), p.getY(), 3f, paint);
            }
            for (ResultPoint p : points) {
                canvas.drawCircle(p.getX(), p.getY(), 6f, paint);
            }
            lastPoints.clear();
            lastPoints.addAll(points);
            points.clear();
        }
        // Only the frame area is invalidated, so the mask outside it is not redrawn on each tick.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }

    /** Screen coordinates; may be called from the decode thread. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (points) {
            // At most 20 points are kept between redraws; further ones are dropped.
            if (points.size() < 20) {
                points.add(point);
            }
        }
    }
}
