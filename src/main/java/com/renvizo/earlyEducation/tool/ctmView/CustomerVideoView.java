/*
 * VideoView subclass that adds only the two XML-inflation constructors, so it behaves exactly like
 * a plain VideoView.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {
    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
