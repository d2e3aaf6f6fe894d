/*
 * A WebView whose constructors swap the given context for its application context; the base
 * classes' onDestroy leaves these views attached to their parent.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 使用ApplicationContext创建的WebView
 */
public class ExpandWebView extends WebView {

    public ExpandWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    public ExpandWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
    }


}
