/*
 * Plain web screen that takes a url, title, button label and toolbar mode from intent extras,
 * builds the toolbar and loads the url. onCreate keeps a fixed order: flag, base creation, route
 * injection, layout, extras, toolbar, then web view setup and load. After each page load it calls
 * the page's setType(1), and Back walks web history before leaving.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;
import com.tencent.smtt.sdk.WebView;

import kt.api.tools.utils.UiUtils;
import kt.router.api.Router;

@RouterClass
public class WebActivity extends BaseWebViewActivity {

    /**
     * Center toolbar text, read from the "title" extra.
     */
    private String title5;
    /**
     * Label of text button 1, read from EXTRA_TITLE. Tapping it hides the keyboard and finishes
     * the screen.
     */
    private String titleText = null;

    /**
     * Values for the "type" extra. Any other value leaves the toolbar's visibility as the layout
     * set it.
     */
    public static int WEBVIEW_WITH_TITLE = 10001;
    public static int WEBVIEW_WITHOUT_TITLE = 10002;

    private int webViewType = WEBVIEW_WITH_TITLE;

    @Override
    protected void initView() {
        View view = findViewById(R.id.toolbar);
        toolbarHelper = ToolbarHelper.create(this, view)
                .setCenterText(title5)
                .setTextButtonText(1, titleText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.hideSoftInput(WebActivity.this, getWindow().getDecorView());
                        finish();
                    }
                });
        if (webViewType == WEBVIEW_WITH_TITLE) {
            view.setVisibility(View.VISIBLE);
        } else if (webViewType == WEBVIEW_WITHOUT_TITLE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the base class creates the
        // screen.
        mNotCheckTokenInvalid = true;
        super.onCreate(savedInstanceState);
        // A route carries the url in its query; extras below still take precedence.
        Router.inject(this, savedInstanceState);
        setContentView(R.layout.web_activity);

        // If the base setup failed, stop before reading extras or loading anything.
        if (mInitViewFail) {
            return;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title5 = bundle.getString("title");
            titleText = bundle.getString(EXTRA_TITLE);
            webViewType = bundle.getInt("type", WEBVIEW_WITH_TITLE);
        }

        // Must follow reading the extras, since initView reads title5, titleText and webViewType.
        initView();

        progressBar = (ProgressBar) findViewById(R.id.web_load_progress);

        webView = (WebView) findViewById(R.id.webview);
        // Both interface names are set to "touch" before initWebView is called.
        utilInterfaceName = "touch";
        audioInterfaceName = "touch";

        // Init web view.
        initWebView();

        // Nothing is loaded when the network check fails.
        if (NetworkUtils.checkAvailableWithToast(this)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onPageLoaded() {
        // Runs after each load. The try/catch lets pages without setType load without a script
        // error.
        webView.loadUrl("javascript:try{setType(1);}catch(err){}");
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and only leaves when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
