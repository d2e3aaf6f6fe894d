/*
 * Hosts web pages in a WebView and lets their scripts call native code. onCreate fills the routed
 * fields, checks the url, and builds a Basic credential from the current account. It places that
 * credential in cookies or a request header, then sets up views, the toolbar menu and the web view
 * before the first load. Scripts call callFun on the object exposed as HztUtil, which moves to the
 * main thread, finds a handler in nativeInterfaces by name, and checks the requested version
 * against that handler's maxVersion. Handlers reply through HybridUtil callbacks, and results from
 * activities started by the open handler return in onActivityResult, keyed by callback id.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.alibaba.fastjson.annotation.JSONField;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.webview.menu.HybridMenuAction;
import com.renvizo.earlyEducation.codes.ui.activity.webview.menu.HybridMenuItem;
import com.renvizo.earlyEducation.codes.ui.activity.webview.store.HybridTransmitDataSerializable;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.tool.ToolManager;
import com.renvizo.earlyEducation.tool.annotation.NotProguard;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;
import com.renvizo.earlyEducation.tool.net.OkHttpHelper;
import com.renvizo.earlyEducation.tool.util.HybridUtil;
import com.renvizo.earlyEducation.tool.util.PopMenuUtil;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tools.push.pushlib.util.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.notification.NotificationCustomBroadcastCallback;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.Base64;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.StringUtil;
import kt.api.tools.utils.UiUtils;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;
import kt.router.api.Router;

public abstract class BaseHybridWebActivity extends BaseWebViewActivity {

	/**
	 * 需要验证
	 */
	public static final String EXTRA_NEED_AUTH = SystemUtil.getAppPackageName() + ".web.need.auth";
	/**
	 * 关联菜单
	 */
	public static final String EXTRA_MENU = SystemUtil.getAppPackageName() + "web.menu";
	/**
	 * 分享数据
	 */
	public static final String EXTRA_SHARE_DATA = SystemUtil.getAppPackageName() + ".share.data";

	/**
	 * 是否需要认证
	 */
	@RouterField(value = "needAuth")
	protected boolean needAuth = false;

	/**
	 * When true and the API level is 17 or above, initWebView lets media play without a user
	 * gesture.
	 */
	@RouterField(value = "canAutoPlayAudio")
	protected boolean canAutoPlayAudio = false;

	/**
	 * Stays empty until setupAuth finds an account; then holds "Basic " plus the Base64 of
	 * userId:token, the value handed out by the header, the cookie, the injected script and the
	 * auth handler.
	 */
	protected String authorization = "";
	/**
	 * Handler name to handler table read by callFun; registerNativeInterfaces fills it from
	 * initWebView, so a subclass can add or replace entries by overriding that method.
	 */
	protected Map<String, NativeVoidInterface> nativeInterfaces = new HashMap<String, NativeVoidInterface>();

	/**
	 * Read once in setupAuth; when true the credential goes into urlParams under the Authorization
	 * key.
	 */
	@RouterField(value = "isAddAuthToHeader")
	protected boolean isAddAuthToHeader = false;

	/**
	 * -1 keeps the toolbar's default theme; any other value is passed to ToolbarHelper.setTheme.
	 */
	@RouterField(value = "titleTheme")
	protected int titleTheme = -1;

	/**
	 * 是否包含多媒体内容
	 */
	@RouterField(value = "containsMedia")
	protected boolean containsMedia = true;

	/**
	 * onCreate starts the first load only when this is true and the network check passes; a
	 * subclass that clears it must call preload itself.
	 */
	protected boolean autoLoad = true;

	protected View toolbarView;

	protected View errorLayout;

	/**
	 * 标题
	 */
	@RouterField(value = "title")
	protected String title3;

	/**
	 * 右侧菜单
	 */
	@RouterField(value = "rightMenu")
	protected HybridMenuItem rightMenu;

	/**
	 * Built from the right menu's sub-item icons and titles; row positions line up with
	 * rightMenu.getSubItems(), which menuItemClickListener relies on.
	 */
	protected List<? extends Map<String, ?>> popMenuData;
	/**
	 * Reused across clicks by PopMenuUtil.showPopMenu and dismissed when an item is picked.
	 */
	protected PopupWindow popupWindow;
	@RouterField(value = "transmitData")
	protected HybridTransmitDataSerializable transmitData;

	public HybridTransmitDataSerializable getTransmitData() {
		return transmitData;
	}

	@Override
	protected void initView() {
		toolbarView = findViewById(R.id.toolbar);
		// The left label is the back string; the centre text falls back to empty when no title was
		// routed in.
		toolbarHelper = ToolbarHelper.create(this, toolbarView).setTitleRes(R.string.common_back).setCenterText(TextUtils.isEmpty(title3) ? "" : title3);
		if (-1 != titleTheme) {
			toolbarHelper.setTheme(titleTheme);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any field is read, because the @RouterField values drive every step below;
		// onSaveInstanceState packs them back into the bundle that arrives here.
		Router.inject(this, savedInstanceState);
		setContentView(getLayoutId());
		// An empty url ends the activity before any cookie or view work.
		if (!checkUrl()) {
			finish();
			return;
		}
		// Order matters: cookies must be set before the load, and setupViews assigns webView,
		// progressBar and toolbarHelper, which initMenu and initWebView use.
		setupAuth();
		setupViews();
		initMenu();
		initWebView();
		initNoop();
		// Any broadcast of the refresh key reloads the page; onDestroy removes the observer by
		// key.
		NotificationManager.getInstance().observe(NKey.NK_REFRESH_HYBRID_VIEW, this, new NotificationCustomBroadcastCallback() {
			@Override
			public void invoke(String name, Object object, Bundle data) {
				webView.reload();
			}
		});
		if (NetworkUtils.checkAvailableWithToast(this)) {
            if(autoLoad) preload(url, true);
		}
	}

	/**
	 * @return 页面布局资源 id
	 */
	abstract protected int getLayoutId();

	/**
	 * 校验 url，非 http(s) 地址时补上 http://
	 * @return true:验证通过.false:验证不通过，需要 finish
	 */
	protected boolean checkUrl() {
		if (TextUtils.isEmpty(url)) {
			KTToast.showResource(this, R.string.fetch_data_error);
			return false;
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			ktlog.warn("url(" + url + ") is not a http url, we prepend http:// to it!!");
			url = "http://" + url;
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Packing the routed fields before super keeps them in the bundle that onCreate later
		// passes to Router.inject.
		Router.pack(this, outState);
		super.onSaveInstanceState(outState);

	}

	/**
	 * 生成 Basic 认证信息，按需写入请求头和 Cookie
	 */
	private void setupAuth() {
		Account account = AccountDao.getCurrentAccount();
		if (account != null) {
			// With userId u and token t the string is "u:t", which is Base64-encoded and prefixed
			// with "Basic "; with no account it stays empty.
			authorization = account.userId + ":" + account.token;
			byte[] authorizationData = authorization.getBytes();
			authorization = "Basic " + Base64.encode(authorizationData, 0, authorizationData.length);
		}

		// The header and the cookies are separate switches: isAddAuthToHeader controls the header,
		// needAuth the cookies.
		if (isAddAuthToHeader) {
			urlParams.put("Authorization", authorization);
		}

		CookieSyncManager.createInstance(this);
		if (needAuth) {
			// Session cookies are cleared first so an earlier account's authInfo cookie does not
			// remain; both cookies are scoped to url and flushed by sync().
			clearSessionCookie();
			CookieManager.getInstance().setAcceptCookie(true);
			setCookie2("authInfo", authorization);
			setCookie2("headerVersion", OkHttpHelper.getKmxVersion());
			CookieSyncManager.getInstance().sync();
		}
	}

    protected void clearSessionCookie() {
        CookieManager.getInstance().removeSessionCookie();
    }

    protected void setCookie2(String key, String value) {
        CookieManager.getInstance().setCookie(url, buildCookie(key, value));
    }

    private String buildCookie(String key, String value) {
        // The value is URL-encoded so characters such as '=' and the space in the credential do
        // not break the name=value form.
        return key + "=" + URLEncoder.encode(value);
    }

    @Override
	protected void initWebView() {
		// Handlers are registered before the base setup, so the table is full before any script
		// can reach callFun.
		registerNativeInterfaces();
		if (canAutoPlayAudio && Build.VERSION.SDK_INT >= 17) {
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
		super.initWebView();
	}

	@Override
	protected void resetLoadError() {
		super.resetLoadError();
		// Each time the base class resets its load-error state, the auth globals are pushed into
		// the page again.
		injectAuthInfo();
	}
	/**
	 * 注入身份验证信息
	 */
	private void injectAuthInfo() {
		// Credentials go only to pages whose host matches the starting url's host; the script sets
		// window.authInfo and window.headerVersion, then calls the page's finishInit().
		if (needAuth && isSameOrigin(webView.getUrl())) {
			String jsTemplate = "window.authInfo=\"%s\";window.headerVersion=\"%s\";" + "finishInit();" + "var nouse4857=%f; console.log('nouse=%f');";
			double nouse = Math.random();
			String version = OkHttpHelper.getKmxVersion();
			jsTemplate = String.format(jsTemplate, authorization, version, nouse, nouse);
			jsExecutor.execute(jsTemplate);
			ktlog.debug("BaseHybridWebActivity", "set authInfo ");
		} else {
			ktlog.debug("BaseHybridWebActivity", "do not need auth");
		}
	}

	/**
	 * 初始化标题栏、进度条、WebView 与错误页
	 */
	protected void setupViews() {
		initView();

		progressBar = (ProgressBar) findViewById(R.id.web_load_progress);
		webView = (WebView) findViewById(R.id.webview);

		// Tapping the error layout clears the cache and loads url again.
		errorLayout = findViewById(R.id.rl_error_layout);

		errorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadAfterClearCache();
			}
		});
	}

	@Override
	protected boolean handleError(WebView webView, int errorCode, String description, String failingUrl) {
		// Returning true marks the error as handled; the error layout replaces the web view, which
		// stays INVISIBLE and keeps its layout space until onPageLoaded sees a clean load.
		super.handleError(webView, errorCode, description, failingUrl);
		ktlog.debug("BaseHybridWebActivity", "errorCode=" + errorCode + " desc=" + description + " failingUrl=" + failingUrl);

		errorLayout.setVisibility(View.VISIBLE);
		this.webView.setVisibility(View.INVISIBLE);
		return true;
	}

	@Override
	protected void onPageLoaded() {
		super.onPageLoaded();
		if (!loadError && View.VISIBLE == errorLayout.getVisibility()) {
			errorLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
		// Below API 19 the auth globals are injected after every successful load; on newer
		// versions they arrive through resetLoadError or the page's currentPageReady call.
		if (!loadError && Build.VERSION.SDK_INT < 19) {
			injectAuthInfo();
		}
	}

	private void initMenu() {
		if (null != rightMenu) {
			// Menu id 1 shows a text button and 2 an image button; both use menuClickListener, and
			// any other id is only logged.
			switch (rightMenu.getMenuId()) {
				case 1:
					toolbarHelper.setTextButtonText(3, rightMenu.getTitle(), menuClickListener);
					break;
				case 2:
					toolbarHelper.setImageButton(0, rightMenu.getPicId(), menuClickListener);
					break;
				default:
					ktlog.error("BaseHybridWebActivity", "unknow menu type:" + rightMenu.getMenuId());
					break;
			}
			//子菜单 items
			if (rightMenu.hasSubItems()) {
				// Sub-item rows are built once here, so the popup reflects the menu passed in at
				// start.
				popMenuData = PopMenuUtil.buildMenuItems(rightMenu.getPicIds(), rightMenu.getTitles());
			}
		}
	}

	protected  void reload(){
		preload(url, false);
	}

	protected void reloadAfterClearCache(){
		// The cache and child views are cleared now, and the load is posted so it runs after the
		// current event finishes.
		webView.clearCache(true);
		webView.removeAllViews();
		webView.post(new Runnable() {
			@Override
			public void run() {
				preload(url, false);
			}
		});
	}

	@Override
	protected void addJsInterfaces() {
		super.addJsInterfaces();
		// Scripts reach callFun as HztUtil.callFun(name, version, params, callbackId).
		webView.addJavascriptInterface(new HybridInterface(), "HztUtil");
	}

	@Override
	public void onBackPressed() {
		// Back steps through web history first and leaves the activity only when no history
		// remains.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	// 右侧菜单点击事件
	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ArrayList<HybridMenuItem> item = rightMenu.getSubItems();
			// With sub-items the popup opens; otherwise the menu's own action runs. The cast
			// requires the button's context to be a HybridWebActivity.
			if (null != item && item.size() > 0) {//存在菜单项内容的.显示菜单项
				//显示条目菜单
				popupWindow = PopMenuUtil.showPopMenu(v.getContext(), popupWindow, popMenuData, v, menuItemClickListener);
			} else if (null != rightMenu.getAction()) {//不存在,直接执行相关事件
				rightMenu.getAction().execute((HybridWebActivity) v.getContext(), transmitData);
			}
		}
	};
	// work for menu
	private AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes rightMenu.getSubItems() directly, in the same order used to build
			// popMenuData; the popup closes even when the chosen item has no action.
			HybridMenuAction menuAction = rightMenu.getSubItems().get(position).getAction();
			if (null != popupWindow) popupWindow.dismiss();
			if (null == menuAction) return;//无事件,不执行操作
			menuAction.execute((HybridWebActivity) view.getContext(), transmitData);//有事件的时候,执行操作
		}
	};

	@Override
	protected void onDestroy() {
		NotificationManager.getInstance().removeKey(NKey.NK_REFRESH_HYBRID_VIEW);
        super.onDestroy();
    }

	/**
	 * 注册hybrid client api provider
	 */
	protected void registerNativeInterfaces() {
		// Keys are the names scripts pass as iName; a name missing from this table makes callFun
		// show the upgrade tip.
		nativeInterfaces.put("log", logInterface);
		nativeInterfaces.put("setNavigatorTitle", setTitleInterface);
		nativeInterfaces.put("tokenExpire", tokenExpireInterface);
		nativeInterfaces.put("open", openInterface);
		nativeInterfaces.put("hasAudio", hasAudioInterface);
		nativeInterfaces.put("checkUnread", checkUnreadInterface);
		nativeInterfaces.put("pageInfo", pageInfoInterface);
		nativeInterfaces.put("currentPageReady", currentPageReadyInterface);
		nativeInterfaces.put("showMessage", showMessageInterface);
		nativeInterfaces.put("systemType", systemTypeInterface);
		nativeInterfaces.put("auth", authInterface);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is mapped back to the callback id that openInterface turned into it. A
		// result other than RESULT_OK, or one with no data, sends no callback, and a missing extra
		// yields "{}".
		String callbackId = HybridUtil.getCallbackId(requestCode);
		if (Activity.RESULT_OK == resultCode && null != data) {
			Bundle bundle = data.getExtras();
			HybridUtil.applyCallbackWithString(this, callbackId, null != bundle ? bundle.getString(EXTRA_HYBRID_RESULT, "{}") : "{}");
		}
	}

	public abstract class NativeVoidInterface {
		/**
		 * Highest protocol version the handler accepts; callFun shows the upgrade tip for any
		 * larger requested version. Every handler here keeps 1.
		 */
		int maxVersion = 1;

		protected NativeVoidInterface() {}

		public abstract void invoke(int version, String params, String callbackId);
	}

	/**
	 * 获取身份验证信息
	 */
	private NativeVoidInterface authInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, final String params, final String callbackId) {
			// Without a callback id there is nowhere to send the answer. When the host differs or
			// needAuth is false, both fields stay null and an empty object is returned.
			if (null == callbackId) return;
			AuthInformation authInformation = new AuthInformation();
			if (needAuth && isSameOrigin(webView.getUrl())) {
				authInformation.authInfo = authorization;
				authInformation.headerVersion = OkHttpHelper.getKmxVersion();
			}
			HybridUtil.applyCallbackWithValue(BaseHybridWebActivity.this, callbackId, authInformation);
		}
	};

	private boolean isSameOrigin(String pageUrl) {
		// Only hosts are compared, case-insensitively, ignoring scheme, port and path, so http and
		// https pages on the same host match.
		if (null == pageUrl || null == url) return false;
		Uri origin = Uri.parse(url);
		Uri page = Uri.parse(pageUrl);
		return null != origin.getHost() && origin.getHost().equalsIgnoreCase(page.getHost());
	}

	/**
	 * Serialized with the authInfo and headerVersion JSON names when passed to
	 * applyCallbackWithValue.
	 */
	private static class AuthInformation {
		@JSONField(name = "authInfo")
		public String authInfo;
		@JSONField(name = "headerVersion")
		public String headerVersion;

		AuthInformation() {}
	}

	/** 设置标题栏标题，版本1 */
	private NativeVoidInterface setTitleInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, final String params, final String callbackId) {
			// Titles longer than 30 characters are cut and end with "...".
			toolbarHelper.setCenterText(StringUtil.truncate(params, 30, "..."));
			HybridUtil.applyCallbackWithString(BaseHybridWebActivity.this, callbackId, "test");
		}
	};

	/** 打印log，版本1 */
	private NativeVoidInterface logInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, final String params, final String callbackId) {
			ktlog.debug("BaseHybridWebActivity", params);
		}
	};

	/**
	 * 设备令牌过期
	 */
	private NativeVoidInterface tokenExpireInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, String params, String callbackId) {
			if (needAuth) {
				showSignInDialog(getString(R.string.alert_unauthorized_message));
			} else {
				ktlog.debug("BaseHybridWebActivity", "not need auth, don't relogin");
			}
		}
	};

	/**
	 * 设置当前页面是否具有音频，并启用该音频元素
	 */
	private NativeVoidInterface hasAudioInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, String params, String callbackId) {
			// Only ids of 1 to 30 letters, digits or hyphens are accepted; for example, "player-1"
			// sets audioPresent and audioElementId, while "a b" is only logged.
			if (TextUtils.isEmpty(params) || !params.matches("^[a-zA-Z0-9-]{1,30}")) {
				LogUtil.debug("BaseHybridWebActivity", "invalid audio id:" + params);
			} else {
				audioPresent = true;
				audioElementId = params;
			}
		}
	};

	/**
	 * 检查未读消息，版本1
	 */
	private NativeVoidInterface checkUnreadInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, final String params, final String callbackId) {
			// Refreshes the home unread badge counts; params and callbackId are not used.
			BadgeManager.getInstance().retrieveHomeUnread();
		}
	};

	/**
	 * 页面信息，版本1
	 */
	private NativeVoidInterface pageInfoInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, final String params, final String callbackId) {
		}
	};

	/** 原生页面准备就绪 */
	private NativeVoidInterface currentPageReadyInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, String params, String callbackId) {
			// Lets the page request the auth globals once its own scripts are ready, under the
			// same needAuth and host checks.
			injectAuthInfo();
		}
	};

	/** 显示消息 */
	private NativeVoidInterface showMessageInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, String params, String callbackId) {
			// Empty messages are dropped without a toast.
			if (CheckUtils.isEmpty(params)) return;
			showToast(params);
		}
	};

	/**
	 * 获取系统类型
	 */
	private NativeVoidInterface systemTypeInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, String params, String callbackId) {
			HybridUtil.applyCallbackWithString(BaseHybridWebActivity.this, callbackId, "android");
		}
	};
	/**
	 * 打开本地或外部界面
	 */
	private NativeVoidInterface openInterface = new NativeVoidInterface() {
		@Override
		public void invoke(int version, String params, String callbackId) {
			// HybridUtil turns params into an intent; with no callback id, or a request id of
			// Integer.MIN_VALUE, it is started without expecting a result.
			Intent intent = HybridUtil.resolveIntent(BaseHybridWebActivity.this, params);
			if (null != intent) {
				int requestCode = HybridUtil.getRequestId(callbackId);
				if (null == callbackId || requestCode == Integer.MIN_VALUE) startActivity(intent);
				else startActivityForResult(intent, requestCode);
			}
		}
	};

	/**
	 * 提供给js调用的api接口
	 */
	public class HybridInterface {
		@JavascriptInterface
		@NotProguard
		public void callFun(final String iName, final String iVersion, final String iParams, final String callbackId) {
			ktlog.debug("BaseHybridWebActivity", "iName=" + iName + " iVersion=" + iVersion + " iParams=" + iParams + " callbackId=" + callbackId);
			UiUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					HybridUtil.registerCallback(callbackId);
					if (nativeInterfaces.containsKey(iName)) {
						final NativeVoidInterface nvi = nativeInterfaces.get(iName);
						if (null != nvi) {
							// A version that does not parse stays at Integer.MAX_VALUE, which
							// exceeds every maxVersion; for example, "1" invokes the handler,
							// while "2" or "x" shows the upgrade tip.
							int version = Integer.MAX_VALUE;
							try {
								version = Integer.parseInt(iVersion);
							} catch (Exception e) {
								ktlog.warn("BaseHybridWebActivity", e);
							}
							if (version > nvi.maxVersion) {
								showUpgradeTip();
							} else {
								nvi.invoke(version, iParams, callbackId);
							}
						} else {
							showUpgradeTip();
							ktlog.warn("BaseHybridWebActivity", "ifun is null!!!, key=" + iName);
						}
					} else {
						showUpgradeTip();
					}
				}
			});
		}

		/**
		 * 升级提示
		 */
		private void showUpgradeTip() {
			// Posts to the main thread and uses ToolManager's context, so the tip works from any
			// caller.
			UiUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					KTToast.makeToast(ToolManager.context).setMessage(ToolManager.context.getString(
							R.string.upgrade_app_tip)).show();
				}
			});
		}
	}

	@TargetApi(19)
	private void initNoop(){
	}
}
