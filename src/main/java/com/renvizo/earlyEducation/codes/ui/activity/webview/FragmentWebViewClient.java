/*
 * A page client for BaseWebViewFragment that works entirely through its owner field, so owner must
 * be set before the first callback. Page start shows the progress bar and clears loadError. A
 * received error sets loadError and offers it to handleError, falling back to the default handling
 * and a toast. Page finish hides the bar and, unless loadError is set, runs the audio probe and
 * the title and page-loaded hooks. tel: links open the dialer instead of loading, and any SSL
 * error cancels the load.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renvizo.earlyEducation.codes.HztApp;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kt.api.ui.Logger.ktlog;

class FragmentWebViewClient extends WebViewClient
{
    BaseWebViewFragment owner;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        ktlog.info("BaseWebViewActivity", "onPageStarted");
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.resetLoadError();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        ktlog.info("BaseWebViewActivity", "onPageFinished");
        owner.progressBar.setVisibility(View.GONE);
        final String title = view.getTitle();

        ktlog.debug("webview title:" + title);

        // A pending error sends code -1 to handleError and skips the audio probe and both hooks.
        if (owner.loadError)
        {
            owner.handleError(view, -1, "loadError", url);
            return;
        }

        // The probe's result arrives later, through the NAudio bridge.
        owner.jsExecutor.execute(owner.buildCheckAudioScript());
        if (title != null)
        {
            owner.onTitleChanged(title);
        }

        owner.onPageLoaded();
    }

    /**
     * Returning true keeps tel: URLs out of the WebView; other URLs keep the default handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("tel:")) {
            dial(view, url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 拨号
     *
     * @param url tel: 开头的拨号连接
     */
    private void dial(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        // Starts the dialer through the owning fragment, prefilled rather than placing the call.
        owner.startActivity(intent);
        view.reload();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String href = request.getUrl().toString();
        if (href.startsWith("tel:")) {
            dial(view, href);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        handler.cancel(); // 证书无效时不继续加载
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        ktlog.debug("BaseWebViewActivity", "onReceivedError, errorCode=" + errorCode + " desc=" + description + " failingUrl=" + failingUrl);
        // Set before handleError so the later onPageFinished also takes the error path.
        owner.loadError = true;
        if (!owner.handleError(view, errorCode, description, failingUrl))
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Toast.makeText(HztApp.context, description, Toast.LENGTH_SHORT).show();
        }
    }
}
