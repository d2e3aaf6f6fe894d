/*
 * Cuts rounded corners out of whatever a view draws. beginLayer opens an offscreen layer, the
 * caller draws its content into it, and drawCorners paints each corner's outer region with
 * DST_OUT, which erases those pixels. drawCorners then restores the canvas, compositing the layer.
 * Radii and size must be set before drawing, and every beginLayer must be paired with one
 * drawCorners, since that is where the layer is popped.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 让布局实现特定的圆角
 */
public class CornerDrawHelper {
    /**
     * 上左、上右、下右、下左的圆角半径
     */
    private float topLeftRadius = 0, topRightRadius = 0, bottomRightRadius = 0, bottomLeftRadius = 0;
    /**
     * Needed for the right and bottom corners. Both stay 0 until setSize is called, which puts
     * those corners at the origin.
     */
    private int width, height;
    private Paint cornerPaint = new Paint();
    private Paint layerPaint;

    public CornerDrawHelper() {
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT, only the paint's alpha matters. Opaque source pixels clear the
        // destination, leaving those corner pixels transparent.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // No transfer mode, so the layer composites back onto the canvas with normal source-over
        // blending.
        layerPaint = new Paint();
        // 创建一个新的图层绘制
        layerPaint.setXfermode(null);
    }

    /**
     * 设置圆角半径，必须按顺时针依次设置
     */
    public void setRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * 设置圆角绘制的大小
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 新建图层，drawCorners绘制完圆角后会调用canvas的restore方法
     */
    public void beginLayer(Canvas canvas) {
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG
        );
    }

    /**
     * 绘制特定的圆角，四个之间互相不影响
     */
    public void drawCorners(Canvas canvas) {
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        // Pops the layer saved by beginLayer, which merges the corner-erased content onto the
        // canvas below.
        canvas.restore();
    }

    /**
     * 绘制左上角圆角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // A radius of 0 or less skips the corner entirely.
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // Traces the region between the square corner and the quarter circle centred at (r,
            // r). It runs from (0, r) to (0, 0) to (r, 0), then arcs from −90° (top) sweeping −90°
            // to 180° (left), ending back at (0, r). For r = 20, this erases the pixels in the
            // 20×20 corner that lie outside that circle.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * 绘制右上角圆角
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at 0°, the point (width, r) where the last line ended, and sweeps
            // −90° up to (width − r, 0), the path's start.
            path.arcTo(new RectF(width - 2 * topRightRadius, 0, width, 2 * topRightRadius), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * 绘制左下角圆角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // Sweeps from 90°, the bottom point (r, height), around to 180°, the left point (0,
            // height − r), closing the region against the bottom-left corner.
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * 绘制右下角圆角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // Sweeps from 0°, the right point (width, height − r), to 90°, the bottom point (width
            // − r, height), closing the region against the bottom-right corner.
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
