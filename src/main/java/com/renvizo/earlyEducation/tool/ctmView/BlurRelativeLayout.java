/*
 * Relative layout that forwards window attach and detach to a BlurCalculate helper. After its
 * children are drawn, it asks the helper to apply blur and draw the blurred result onto the same
 * canvas. Every step is skipped while no helper is set.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renvizo.earlyEducation.tool.ctmView.listener.BlurLayoutListener;
import com.renvizo.earlyEducation.tool.util.BlurCalculate;

public class BlurRelativeLayout extends RelativeLayout implements BlurLayoutListener {

    private BlurCalculate calculator;

    public BlurRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (calculator != null) calculator.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (calculator != null) calculator.detach();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so whatever the helper draws lands on top of them.
        super.dispatchDraw(canvas);
        if (calculator == null) return;
        calculator.applyBlur();

        calculator.drawBlurred(canvas);
    }


}
