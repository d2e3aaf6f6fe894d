/*
 * Constraint layout whose four corners can be rounded independently through XML attributes. The
 * constructor reads the radii and hands them to a CornerDrawHelper. onSizeChanged gives the helper
 * the view size, which the right and bottom corners depend on. Each dispatchDraw wraps the
 * children's drawing in the helper's layer, then erases the corners.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.renvizo.earlyEducation.R;

/**
 * 上下左右圆角
 */
public class CorneredConstraintLayout extends ConstraintLayout {
    /**
     * 上左、上右、下右、下左的圆角半径
     */
    private float topLeftRadius = 0, topRightRadius = 0, bottomRightRadius = 0, bottomLeftRadius = 0;
    private CornerDrawHelper cornerHelper;

    public CorneredConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public CorneredConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position in the styleable array. Index 4 supplies a shared
            // radius that each corner uses when its own attribute is absent; otherwise corners
            // default to 0.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CorneredConstraintLayout);
            int radius = array.getDimensionPixelOffset(4, 0);
            topLeftRadius = array.getDimensionPixelOffset(2, radius);
            topRightRadius = array.getDimensionPixelOffset(3, radius);
            bottomRightRadius = array.getDimensionPixelOffset(1, radius);
            bottomLeftRadius = array.getDimensionPixelOffset(0, radius);
            array.recycle();
        }
        // Created even when attrs is null. All radii are then 0, and drawCorners erases nothing.
        cornerHelper = new CornerDrawHelper();
        cornerHelper.setRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cornerHelper.setSize(w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Order matters here: the layer must exist before the children draw, and drawCorners both
        // erases and restores it afterward.
        cornerHelper.beginLayer(canvas);  // 新建图层
        super.dispatchDraw(canvas); // 绘制内容
        cornerHelper.drawCorners(canvas); // 绘制4个边角，使之变成透明的
    }
}
