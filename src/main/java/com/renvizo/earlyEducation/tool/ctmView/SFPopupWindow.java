/*
 * A PopupWindow that adjusts sizing on Android 7.0 (API 24) only. There, showAsDropDown first sets
 * the popup's height to the space between the anchor's bottom edge and the screen bottom. On every
 * other version showAtLocation follows the show with update().
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

public class SFPopupWindow extends PopupWindow {
    public SFPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SFPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SFPopupWindow() {
    }

    public SFPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Height must be set before the show call so the window is laid out with it.
        fitHeightBelowAnchor(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            update();
        }
    }

    /**
     * 在Android 7.0上把高度设为锚点下方的可用高度
     */
    private void fitHeightBelowAnchor(View anchor) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect displayFrame = new Rect();
            anchor.getGlobalVisibleRect(displayFrame);

            DisplayMetrics displayMetrics = anchor.getResources().getDisplayMetrics();

            int visibleHeight = displayMetrics.heightPixels;
            // With a 1920 px screen and an anchor whose visible bottom is at 400 px, the popup
            // height becomes 1520 px.
            int availableHeight = visibleHeight - displayFrame.bottom;
            setHeight(availableHeight);
        }
    }
}
