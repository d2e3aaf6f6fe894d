/*
 * Linear layout with the same per-corner rounding as the constraint variant. It reads the
 * CorneredConstraintLayout styleable, so both layouts accept the same XML corner attributes. The
 * constructor passes the radii to a CornerDrawHelper, onSizeChanged supplies the size, and
 * dispatchDraw draws the children inside the helper's offscreen layer before erasing the corners.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renvizo.earlyEducation.R;

public class CorneredLinearLayout extends LinearLayout {
    /**
     * 上左、上右、下右、下左的圆角半径
     */
    private float topLeftRadius = 0, topRightRadius = 0, bottomRightRadius = 0, bottomLeftRadius = 0;
    private CornerDrawHelper cornerHelper;

    public CorneredLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public CorneredLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Index 4 gives a shared radius, used as the default for each corner's own index.
            // Missing attributes therefore fall back to that value, or to 0.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CorneredConstraintLayout);
            int radius = array.getDimensionPixelOffset(4, 0);
            topLeftRadius = array.getDimensionPixelOffset(2, radius);
            topRightRadius = array.getDimensionPixelOffset(3, radius);
            bottomRightRadius = array.getDimensionPixelOffset(1, radius);
            bottomLeftRadius = array.getDimensionPixelOffset(0, radius);
            array.recycle();
        }
        // Built even without attributes, with radii of 0, so the draw path never meets a null
        // helper.
        cornerHelper = new CornerDrawHelper();
        cornerHelper.setRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cornerHelper.setSize(w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children must draw between beginLayer and drawCorners; the latter erases the corners
        // from their pixels and restores the canvas.
        cornerHelper.beginLayer(canvas);  // 新建图层
        super.dispatchDraw(canvas); // 绘制内容
        cornerHelper.drawCorners(canvas); // 绘制4个边角，使之变成透明的
    }
}
