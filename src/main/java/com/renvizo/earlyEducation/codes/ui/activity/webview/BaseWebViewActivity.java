/*
 * Hosts a WebView page in an activity. webView and progressBar must be assigned before initWebView
 * runs, because it and the callbacks it installs dereference them. The installed clients drive the
 * progress bar and keep a loadError flag, set by failed loads and by error-looking titles. After a
 * page finishes cleanly, they inject a probe that reports any audio element back through the
 * NAudio bridge. Once audio is reported, onPause and onResume inject scripts that pause it and
 * later resume it, and onDestroy tears the WebView down unless canDestroyWebView returns false.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.tool.annotation.NotProguard;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

@RouterClass
public abstract class BaseWebViewActivity extends BaseActivity
{
	public static final String EXTRA_URL = SystemUtil.getAppPackageName() + ".web.url";

	/**
	 * Every script this class injects goes through jsExecutor, which initWebView sets to one of
	 * the two implementations below depending on API level.
	 */
	public interface JsExecutor
	{
		void execute(String jsScript);
	}

	@RouterField(value = "url")
	protected String url;
	/**
	 * When true, onPageFinished calls the page's App.resize with the body's rendered height.
	 */
	@RouterField(value = "isResize")
	protected boolean shouldResize;
	/**
	 * When true, onPageFinished sends the inner HTML of the html element to
	 * window.java_obj.showSource.
	 */
	@RouterField(value = "isLoadHtmlSource")
	protected boolean loadHtmlSource;

	protected WebView webView;
	protected ProgressBar progressBar;

	/**
	 * Change these names only before initWebView: addJsInterfaces registers the bridges under
	 * them, and the audio scripts call them as window.<name>.
	 */
	protected String audioInterfaceName = "NAudio";
	protected String utilInterfaceName = "NUtil";

	/**
	 * Set by AudioInterface.hasAudio when the probe finds an audio element, and it gates the pause
	 * and resume scripts; nothing in this class sets it back to false.
	 */
	protected boolean audioPresent = false;
	/**
	 * Empty means the first audio tag on the page is used; otherwise the element with this id is
	 * used.
	 */
	protected String audioElementId = "";

	protected JsExecutor jsExecutor;
	/**
	 * Set by onReceivedError and checkErrorPage and cleared on each onPageStarted; if it is set
	 * when onPageFinished runs, the audio probe and the hooks are skipped.
	 */
	protected boolean loadError = false;
	private boolean loading = false;
	/**
	 * Passed as the map argument of WebView.loadUrl(String, Map), which the WebView API treats as
	 * additional HTTP headers, not as query parameters.
	 */
	protected Map<String, String> urlParams = new HashMap<String, String>();

	protected int pendingRequestId = Integer.MIN_VALUE;

	/**
	 * Clears the cache, including disk files, before every load, including javascript: loads from
	 * loadUrlExecutor; a null or empty map uses the single-argument loadUrl.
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
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Build.VERSION.SDK is the API level as a string, and a failed parse only logs a warning;
		// passing the flag as both value and mask changes only that bit.
		try
		{
			if (Integer.parseInt(Build.VERSION.SDK) >= 11)
			{
				getWindow().setFlags(16777216, 16777216);
			}
		}
		catch (Exception e)
		{
			ktlog.warn(e);
		}
	}

	protected void initWebView()
	{
		// evaluateJavascript exists from API 19; older devices run scripts as javascript: URLs
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			jsExecutor = evaluateJsExecutor;
		}
		else
		{
			jsExecutor = loadUrlExecutor;
		}

		// setMixedContentMode is only available from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(2);
		}

		webView.setBackgroundColor(0); // 设置背景色
		WebSettings webSettings = webView.getSettings();
		// 可与js交互
		webSettings.setJavaScriptEnabled(true);

		// 自适应屏幕
		webSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		// With multiple windows off, links and scripts that ask for a new window load in this same
		// WebView.
		webSettings.setSupportMultipleWindows(false);
		// 允许DOM存储API
		webSettings.setDomStorageEnabled(true);
		// 插件按需加载
		webSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);

		webView.setWebViewClient(new WebViewClient()
		{
			// Clears loadError so a failure on the previous page does not carry over into this
			// one.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				ktlog.info("BaseWebViewActivity", "onPageStarted");
				progressBar.setVisibility(View.VISIBLE);
				resetLoadError();
			}

			// Order matters here: the source and resize scripts run even after a failure, and then
			// a pending loadError goes to handleError with code -1 and skips the audio probe and
			// both hooks.
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				ktlog.info("BaseWebViewActivity", "onPageFinished");
				progressBar.setVisibility(View.GONE);
				final String title = view.getTitle();
				ktlog.debug("webview title:" + title);
				if (loadHtmlSource)
				{
					// Uses the WebView's own loadUrl, so this script does not clear the cache.
					view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
				}
				if (shouldResize)
				{
					view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
				}

				if (loadError)
				{
					handleError(view, -1, "loadError", url);
					return;
				}

				// The probe declares hztAudio and isHztAudioPaused as page globals, and the resume
				// script reads isHztAudioPaused later.
				jsExecutor.execute(buildCheckAudioScript());
				if (title != null)
				{
					onTitleChanged(title);
				}

				onPageLoaded();
			}

			// Returning true for tel: URLs stops the WebView from navigating to them; every other
			// URL keeps the default handling.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if (url != null && url.startsWith("tel:"))
				{
					dial(view, url);
					return true;
				}

				return super.shouldOverrideUrlLoading(view, url);
			}

			/**
			 * 拨号
			 *
			 * @param url tel: 开头的拨号连接
			 */
			private void dial(WebView view, String url)
			{
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
				view.reload();
			}

			// Applies the same tel: rule to the overload that receives a request object.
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

			// loadError is set first so the later onPageFinished also takes the error path, which
			// means a subclass can see handleError twice for one failure, once with the real code
			// and once with -1.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				ktlog.debug("BaseWebViewActivity", "onReceivedError, errorCode=" + errorCode + " desc=" + description + " failingUrl=" + failingUrl);
				loadError = true;
				if (!handleError(view, errorCode, description, failingUrl))
				{
					super.onReceivedError(view, errorCode, description, failingUrl);
					Toast.makeText(HztApp.context, description, Toast.LENGTH_SHORT).show();
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
				ktlog.debug("BaseWebAct", "progress=" + progress);

				final ProgressBar progressBar = BaseWebViewActivity.this.progressBar;
				if (progress == 100)
				{
					progressBar.setVisibility(View.GONE);
				}
				else
				{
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
				checkErrorPage(title);
				if (title != null)
				{
					onTitleChanged(title);
				}
			}
		});
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		addJsInterfaces();

		protectWebView(webView);
	}

	/**
	 * Only on API levels below 23: "404 Not Found" sets loadError through "404 ", and any title
	 * containing "error" in any case does too, but a bare "404" with no trailing space does not.
	 */
	private void checkErrorPage(String title)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
			(!TextUtils.isEmpty(title)) &&
			(title.contains("403 ") || title.contains("404 ") || title.contains("500 ") || title.contains("502 ") ||
				title.contains("503 ") || title.toLowerCase().contains("error")))
		{
			loadError = true;
		}
	}

	/**
	 * 重新加载当前url
	 */
	protected void preload(String fromTag, boolean retry)
	{
		webView.loadUrl(url, urlParams);
		ktlog.debug("BaseWebViewActivity", "===== preload ====");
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
	 * An override that skips super loses the bridges the audio scripts call.
	 */
	protected void addJsInterfaces()
	{
		webView.addJavascriptInterface(new AudioInterface(), audioInterfaceName);
		webView.addJavascriptInterface(new UtilInterface(), utilInterfaceName);
	}

	public final class InJavaScriptLocalObj
	{
		BaseWebViewActivity activity;

		@JavascriptInterface
		public void showSource(String source)
		{
			activity.onSourceReceived(source);
		}
	}

	public class AudioInterface
	{
		@JavascriptInterface
		@NotProguard
		public void hasAudio()
		{
			audioPresent = true;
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
	 * Runs the script as a javascript: URL through loadUrl, so each script also clears the cache.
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
	 * Runs the script without navigating and discards its result.
	 */
	private JsExecutor evaluateJsExecutor = new JsExecutor()
	{
		@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		public void execute(String jsScript)
		{
			webView.evaluateJavascript(jsScript, null);
		}
	};

	private Handler messageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			ktlog.debug("BaseWebViewActivity", "===== handleMessage ====");
			if (msg.what >= 0 && msg.what < 400)
			{
				loadUrl(url, urlParams);
			}
			else
			{
				handleError(webView, msg.what, "", url);
			}
			if (msg.arg1 == 0)
			{
				KTToast.makeToast(HztApp.context).setMessage(getString(R.string.refresh_failed)).show();
			}
			loading = false;
		}
	};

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
	 * JavaScript bridge calls do not arrive on the UI thread, so the height is posted to it before
	 * onResize runs.
	 */
	@JavascriptInterface
	@NotProguard
	public void resize(final float height)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onResize(height);
			}

		});

	}

	/**
	 * Returns early when mInitViewFail is set. pauseTimers pauses timers for every WebView in the
	 * process, not only this one. On finishing, it loads about:blank and swaps in an empty layout
	 * before onDestroy runs.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if (mInitViewFail) return;
		if (audioPresent) jsExecutor.execute(buildPauseAudioScript());
		webView.pauseTimers();

		if (isFinishing() && canDestroyWebView())
		{
			loadUrl("about:blank", null);
			setContentView(new FrameLayout(this));
		}
		invokeWebViewMethod("onPause");
	}

	/**
	 * Timers resume before the script is injected; the script only plays audio that the pause
	 * script found playing.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (mInitViewFail) return;
		webView.resumeTimers();
		if (audioPresent)
		{
			ktlog.error("mt", "to resume audio");
			jsExecutor.execute(buildResumeAudioScript());
		}
		invokeWebViewMethod("onResume");
	}

	/**
	 * Returning false keeps the WebView alive and also skips the blanking step in onPause.
	 */
	protected boolean canDestroyWebView()
	{
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// An ExpandWebView stays attached to its parent, but it is still emptied and destroyed.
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
	 * Runs at the end of onPageFinished, and only when no load error was flagged.
	 */
	protected void onPageLoaded()
	{

	}

	/**
	 * May be called more than once per page, from onReceivedTitle and from onPageFinished.
	 */
	protected void onTitleChanged(String title)
	{

	}

	/**
	 * Gets the height passed to resize, already on the UI thread.
	 */
	protected void onResize(final float height)
	{

	}

	protected void onSourceReceived(String source)
	{

	}

	/**
	 * Throws NullPointerException if called before initWebView, because jsExecutor is still null
	 * then.
	 */
	public void executeJs(String script)
	{
		jsExecutor.execute(script);
	}

	/**
	 * The expression includes its trailing semicolon, which the builders rely on. audioElementId
	 * must not contain a single quote, because it is inserted between quotes without escaping.
	 */
	private String audioSelector()
	{
		return TextUtils.isEmpty(audioElementId)
			? "document.getElementsByTagName('audio')[0];"
			: "document.getElementById('" + audioElementId + "');";
	}

	/**
	 * With the defaults this yields var hztAudio= document.getElementsByTagName('audio')[0]; var
	 * isHztAudioPaused=false;if(hztAudio) {try{window.NUtil.log('has audio');
	 * window.NAudio.hasAudio();}catch(err){console.log(err);}}.
	 */
	private String buildCheckAudioScript()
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
	 * Records in isHztAudioPaused whether the audio was already paused, so resume can tell a
	 * user's pause from this one; audioEty is assigned without var, so it becomes a page global.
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
	 * Plays only when isHztAudioPaused is false and the element is now paused; otherwise it logs
	 * "audio not paused".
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

	/**
	 * Search Box Java Bridge Accessibility Embedded Object Vulnerability.
	 */
	public static void protectWebView(WebView wv)
	{
		if (wv != null)
		{
			if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 19)
			{
				try
				{
					wv.removeJavascriptInterface("searchBoxJavaBridge_");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
