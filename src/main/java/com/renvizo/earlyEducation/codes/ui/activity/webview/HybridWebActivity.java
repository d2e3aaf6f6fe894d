/*
 * Routable hybrid web screen that only adds the hybrid_web_activity layout to
 * BaseHybridWebActivity.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;

@RouterClass
public class HybridWebActivity extends BaseHybridWebActivity {

    @Override protected int getLayoutId() {
        return R.layout.hybrid_web_activity;
    }
}
