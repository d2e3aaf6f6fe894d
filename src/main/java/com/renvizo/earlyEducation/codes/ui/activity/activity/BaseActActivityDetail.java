/*
 * Base class for the activity detail screen. It restores router fields, sets the content view, and
 * rejects a missing activity id before any web view setup. With a valid id it builds the toolbar,
 * wires the web view, and calls the abstract loadDetail. When the page finishes loading it swaps
 * the loading layout for the content. Router.pack writes the fields into the saved state so that
 * Router.inject can restore them after the activity is recreated.
 */
package com.renvizo.earlyEducation.codes.ui.activity.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CenterConfig;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseWebViewActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActActivityDetailBinding;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.toast.KTToast;
import kt.router.api.Router;

public abstract class BaseActActivityDetail extends BaseWebViewActivity {
    @RouterField(value = "activityId")
    protected String activityId;

    @RouterField(value = "fromPush")
    protected boolean fromPush;

    /**
     * Assigned in onCreate before initView and setupWebView use it; it has package access so the
     * subclass in this package can reach the views.
     */
    ActActivityDetailBinding binding;

    protected CenterConfig centerConfig;
    /**
     * Shared with subclasses as the in-flight request guard.
     */
    protected boolean loading = false;

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.activity_detail_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the activityId check, since this is where the router fields are filled.
        Router.inject(this, savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_activity_detail);
        // Empty or missing id: shows a toast and finishes, and the return skips all web view
        // setup.
        if (CheckUtils.isEmpty(activityId)) {
            KTToast.showResource(this, R.string.invalidate_data);
            finish();
            return;
        }
        // This order matters: loading needs the webView that setupWebView assigns.
        initView();
        setupWebView();
        loadDetail();
    }

    protected void setupWebView() {
        // Read from shared preferences under the current user id; a new CenterConfig is the
        // fallback when nothing is stored.
        centerConfig = SpfUtil.getObject(this, "spf_table_center_config", AccountDao.getUserId(), new CenterConfig());
        webView = binding.webView;
        progressBar = binding.progressBar;
        initWebView();
        // Tapping the loading area retries the load through the subclass's loadDetail.
        binding.loadingLayout.setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View view) {
        loadDetail();
    }

    protected abstract void loadDetail();

    @Override
    protected void onPageLoaded() {
        super.onPageLoaded();
        // INVISIBLE keeps the loading layout's space in the layout, unlike GONE.
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Packs the router fields into the bundle before the superclass saves its own state.
        Router.pack(this, outState);
        super.onSaveInstanceState(outState);
    }
}
