/*
 * A text view that recovers from IndexOutOfBoundsException in measuring, setGravity, setText and
 * key handling, and from NullPointerException in measuring and drawing. Most recoveries strip
 * every span from the editable buffer, set the text again as plain text and retry the call once.
 * When the text is not editable, getEditableText gives null and the view's text is replaced with
 * an empty string.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import kt.api.ui.Logger.ktlog;

/**
 * 主要捕获IndexOutOfBoundsException。
 */
public class KTextView extends AppCompatTextView {
    public KTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On IndexOutOfBoundsException the spans are stripped, the plain text is set again and
        // measurement is retried once. A second failure propagates. A NullPointerException is
        // logged, and the view takes its default size.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException ex) {
            Editable editable = getEditableText();
            editable = clearEditableSpans(editable);
            setText((editable != null ? editable.toString() : ""));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (NullPointerException e) {
            ktlog.logException("TextViewOnMeasure", e);
            e.printStackTrace();
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }
    }

    @Override
    public void setGravity(int gravity) {
        // Retried once after the reset; a second failure propagates to the caller.
        try {
            super.setGravity(gravity);
        } catch (IndexOutOfBoundsException ex) {
            Editable editable = getEditableText();
            editable = clearEditableSpans(editable);
            setText((editable != null ? editable.toString() : ""));
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException ex) {
            Editable editable = getEditableText();
            editable = clearEditableSpans(editable);
            // The reset keeps the caller's buffer type and re-enters this override, so a failure
            // here is caught again by the same handler.
            setText((editable != null ? editable.toString() : ""), type);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Key handling is retried once on the plain text and returns the retry's result.
            return super.onKeyDown(keyCode, event);
        } catch (IndexOutOfBoundsException ex) {
            Editable editable = getEditableText();
            editable = clearEditableSpans(editable);
            setText((editable != null ? editable.toString() : ""));
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            return super.onKeyUp(keyCode, event);
        } catch (IndexOutOfBoundsException ex) {
            Editable editable = getEditableText();
            editable = clearEditableSpans(editable);
            setText((editable != null ? editable.toString() : ""));
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // After a draw failure the text is reset, which requests a new layout and redraw;
            // nothing more is drawn in this frame.
            super.onDraw(canvas);
        } catch (NullPointerException e) {
            Editable editable = getEditableText();
            editable = clearEditableSpans(editable);
            setText((editable != null ? editable.toString() : ""));
        }
    }

    /**
     * 清除掉Span子项
     *
     * @return 返回清除后的Editable
     */
    private Editable clearEditableSpans(Editable editable) {
        if (editable == null)
            return null;
        // Removes every span in place, so the view's own buffer loses its styling.
        editable.clearSpans();
        return editable;
    }
}
