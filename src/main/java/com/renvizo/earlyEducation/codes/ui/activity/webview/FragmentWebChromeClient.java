/*
 * Mirrors page progress onto the owner's progressBar and passes titles through checkErrorPage and
 * onTitleChanged; owner must be set before the first callback.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import kt.api.ui.Logger.ktlog;

class FragmentWebChromeClient extends WebChromeClient
{
    BaseWebViewFragment owner;

    @Override
    public void onProgressChanged(WebView view, int progress)
    {
        ktlog.debug("BaseWebAct", "progress=" + progress);

        final ProgressBar progressBar = owner.progressBar;
        if (progress == 100)
        {
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            // Only an INVISIBLE bar is shown again here; a GONE bar stays hidden.
            if (View.INVISIBLE == progressBar.getVisibility())
            {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        ktlog.info("onReceivedTitle: " + title);
        owner.checkErrorPage(title);
        if (title != null)
        {
            owner.onTitleChanged(title);
        }
    }
}
