/*
 * The fragment counterpart of the WebView activity base. It holds webView, progressBar, jsExecutor
 * and loadError, which FragmentWebViewClient and FragmentWebChromeClient read and write through
 * their owner field. A probe built by buildCheckAudioScript sets audioPresent through the NAudio
 * bridge, and onPause and onResume then inject the pause and resume scripts. No method here
 * assigns webView, progressBar or jsExecutor, yet the lifecycle methods and both clients
 * dereference them, so they must be set first. Unlike the activity, it makes the host window
 * translucent on attach and keeps the WebView on destroy by default.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.BasicMainFragment;
import com.renvizo.earlyEducation.tool.annotation.NotProguard;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import kt.api.ui.Logger.ktlog;

public abstract class BaseWebViewFragment<T extends ViewDataBinding> extends BasicMainFragment<T>
{
    public static final String EXTRA_URL = SystemUtil.getAppPackageName() + ".web.url";

    /**
     * Protected, so FragmentWebViewClient in the same package can call owner.jsExecutor.
     */
    protected interface JsExecutor
    {
        void execute(String jsScript);
    }

    protected WebView webView;
    protected ProgressBar progressBar;

    protected String audioInterfaceName = "NAudio";
    protected String utilInterfaceName = "NUtil";

    /**
     * Written by AudioInterface through its fragment field and read by onPause and onResume.
     */
    protected boolean audioPresent = false;
    protected String audioElementId = "";

    protected JsExecutor jsExecutor;
    /**
     * Set by FragmentWebViewClient.onReceivedError and by checkErrorPage, and cleared through
     * resetLoadError on each page start.
     */
    protected boolean loadError = false;
    private boolean loading = false;

    /**
     * Passed to WebView.loadUrl(String, Map) as additional HTTP headers, not as query parameters.
     */
    protected Map<String, String> urlParams = new HashMap<String, String>();

    protected int pendingRequestId = Integer.MIN_VALUE;

    /**
     * Scripts sent this way go through loadUrl, so each one clears the cache and resets the
     * background.
     */
    private JsExecutor loadUrlExecutor = new JsExecutor()
    {
        @Override
        public void execute(String jsScript)
        {
            loadUrl("javascript:" + jsScript, null);
        }
    };
    /**
     * Discards the script's result; evaluateJavascript needs API 19.
     */
    private JsExecutor evaluateJsExecutor = new JsExecutor()
    {
        @Override
        public void execute(String jsScript)
        {
            webView.evaluateJavascript(jsScript, null);
        }
    };

    /**
     * Same as the activity's loadUrl, except that the background is also reset after every load,
     * including script loads.
     */
    protected void loadUrl(String url, Map<String, String> urlParams)
    {
        webView.clearCache(true);
        if (urlParams == null || urlParams.isEmpty())
        {
            webView.loadUrl(url);
        }
        else
        {
            webView.loadUrl(url, urlParams);
        }

        webView.setBackgroundColor(0); // 设置背景色
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * activity must be non-null once super.onAttach returns, because the window is changed right
     * away.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT); //support transparent webview
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                activity.getWindow().setFlags(16777216, 16777216);
            }
        } catch (Exception e)
        {
            ktlog.warn(e);
        }
    }

    /**
     * Package-private so FragmentWebChromeClient can call it; below API 23, titles such as "502
     * Bad Gateway" or any title containing "error" set loadError.
     */
    final void checkErrorPage(String title)
    {
        if (android.os.Build.VERSION.SDK_INT < 23 &&
                (!TextUtils.isEmpty(title)) &&
                (title.contains("403 ") || title.contains("404 ") || title.contains("500 ") || title.contains("502 ") ||
                        title.contains("503 ") || title.toLowerCase().contains("error")))
        {
            loadError = true;
        }
    }

    /**
     * 处理加载网页错误。<br>
     * 加载网页错误处理自行实现<br>
     *
     * @return true：处理了error； false：未处理error，需要调用 super.onReceivedError()
     */
    protected boolean handleError(WebView view, int errorCode, String description, String failingUrl)
    {
        ktlog.debug("BaseWebViewActivity", "===== handlerError ====");
        return false;
    }

    protected void resetLoadError()
    {
        this.loadError = false;
    }

    /**
     * Writes through its fragment field rather than through the enclosing instance, so that field
     * must point at the owning fragment before the page calls hasAudio.
     */
    public class AudioInterface
    {
        BaseWebViewFragment fragment;

        @JavascriptInterface
        @NotProguard
        public void hasAudio()
        {
            fragment.audioPresent = true;
            ktlog.debug("AudioInterface", "this webview has audio");
        }
    }

    public class UtilInterface
    {
        @JavascriptInterface
        @NotProguard
        public void log(String msg)
        {
            ktlog.info("UtilInterface", "from webview log: " + msg);
        }
    }

    /**
     * 通过反射调用WebView的指定无参方法
     *
     * @param methodName onPause or onResume
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null)
        {
            try
            {
                Method method = WebView.class.getMethod
                        (methodName);
                method.invoke(webView);
            }
            catch (NoSuchMethodException e)
            {
                ktlog.error(
                        "No such method: " + methodName, e.toString());
            }
            catch (IllegalAccessException e)
            {
                ktlog.error(
                        "Illegal Access: " + methodName, e.toString());
            }
            catch (InvocationTargetException e)
            {
                ktlog.error(
                        "Invocation Target Exception: " + methodName, e.toString());
            }
        }
    }

    /**
     * Unlike the activity, there is no early return and no blanking on finish, so webView must be
     * set by now.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (audioPresent) jsExecutor.execute(buildPauseAudioScript());
        webView.pauseTimers();
        invokeWebViewMethod("onPause");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        webView.resumeTimers();
        if (audioPresent)
        {
            ktlog.error("mt", "to resume audio");
            jsExecutor.execute(buildResumeAudioScript());
        }
        invokeWebViewMethod("onResume");
    }

    /**
     * Defaults to false, so onDestroy leaves the WebView alive unless a subclass returns true.
     */
    protected boolean canDestroyWebView()
    {
        return false;
    }

    @Override
    public void onDestroy()
    {
        if (webView != null && canDestroyWebView())
        {
            // Make sure you remove the WebView from its parent view before doing anything.
            ViewGroup viewGroup = ((ViewGroup) webView.getParent());
            if (viewGroup != null && !(webView instanceof ExpandWebView))
            { // ExpandWebView 不从父布局移除
                viewGroup.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Called by FragmentWebViewClient after a finish with no load error.
     */
    protected void onPageLoaded()
    {

    }

    protected void onTitleChanged(String title)
    {

    }

    private String audioSelector()
    {
        return TextUtils.isEmpty(audioElementId)
                ? "document.getElementsByTagName('audio')[0];"
                : "document.getElementById('" + audioElementId + "');";
    }

    /**
     * Package-private so FragmentWebViewClient can inject it after each clean finish.
     */
    final String buildCheckAudioScript()
    {
        return "var hztAudio= "
                + audioSelector()
                + " var isHztAudioPaused=false;"
                + "if(hztAudio) {try{"
                + "window."
                + utilInterfaceName
                + ".log('has audio'); window."
                + audioInterfaceName
                + ".hasAudio();"
                + "}catch(err){console.log(err);}}"
                + "";
    }

    /**
     * Saves the paused state in isHztAudioPaused before pausing, so resume can skip audio the user
     * had paused.
     */
    private String buildPauseAudioScript()
    {
        return "audioEty = "
                + audioSelector()
                + "isHztAudioPaused=audioEty.paused;"
                + "if(!audioEty.paused) {try{audioEty.pause(); window."
                + utilInterfaceName
                + ".log('to pause audio')"
                + ";}catch(err){console.log(err);}}"
                + "";
    }

    /**
     * Plays only audio that was playing at pause time and is paused now.
     */
    private String buildResumeAudioScript()
    {
        return "audioEty = "
                + audioSelector()
                + "if(!isHztAudioPaused && audioEty.paused) {try{audioEty.play(); window."
                + utilInterfaceName
                + ".log('to resume audio')"
                + ";}catch(err){console.log(err);}}"
                + " else {window."
                + utilInterfaceName
                + ".log('audio not paused');}"
                + "";
    }
}
