/*
 * Common base for the app's screens. On creation it checks for a logged-in account, reads title
 * and push-launch extras, and registers with HHActivityDestroyMg until onDestroy. While resumed it
 * holds a registered PushReceiver, except in RootActivity. On pause it interrupts the task threads
 * registered with it. Tasks run through TaskPoolManager report back via onFreeManagerAdd and
 * onFreeManagerRemove, which keep mRecordTaskList and a counted loading overlay in step; onDestroy
 * cancels whatever tasks remain. onException turns error codes into toasts or a re-login dialog,
 * and closePageIncludeSelfByLevel with onActivityResult lets one screen close several stacked
 * screens.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.RootActivity;
import com.renvizo.earlyEducation.codes.ui.activity.SplashActivity;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.PushNotification;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallbackImpl;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;
import com.renvizo.earlyEducation.tool.system.XThread;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.task.TaskUtil;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

public abstract class BaseActivity extends DefineBaseActivity implements
		PushReceiver.NotificationReceived, TaskPoolManager.FreeManagerInterface {

	/**
	 * Counted loading overlay built in onCreate. It is shown and hidden only for tasks whose
	 * isShowLoadingView() is true, so every show is matched by a hide.
	 */
	protected
	BaseActivityDelegateHelper delegateHelper;

	public final static int TYPE_EMAIL = 1;

	public ToolbarHelper toolbarHelper;

	/**
	 * Set when setContentView throws or the token check fails, and cleared again in onDestroy.
	 */
	public boolean mInitViewFail = false;
	/**
	 * Read once, in onCreate. A subclass must set it in a field initializer or before calling
	 * super.onCreate for it to take effect.
	 */
	public boolean mNotCheckTokenInvalid = false;  //不检测token是否过期
	public String curTitle;
	protected int titlePicId = 0;
	public int curTitlePicId = -1;
	/**
	 * Single-dialog loading layer used by showProgressLayer and closeProgressLayer. It is separate
	 * from delegateHelper and is not counted.
	 */
	private BaseActivityDelegate delegate;

	protected String title;
	public ProgressDialog progressDialog;
	/**
	 * progressMessageId, progressCancelable and progressThread keep the arguments of
	 * startProgressBar so that createProgressDialog and its back-key listener can use them later.
	 */
	private int progressMessageId;
	private boolean progressCancelable;
	private int progressDialogId;
	private XThread progressThread;
	/**
	 * True from onCreate or onResume until onPause. It gates the offline dialog and the sign-in
	 * dialog, so neither opens over a screen the user is not looking at.
	 */
	private boolean showing;
	private PushReceiver pushReceiver;
	/**
	 * Threads added through registerThread. They are interrupted in onPause, and the list is
	 * emptied in onStop.
	 */
	private final List<TaskUtil.TaskThread> taskThreads = new ArrayList<TaskUtil.TaskThread>();
	private final IntentFilter receiverFilter = PushNotifManager
			.getIntentFilter(PushNotifManager.RECEIVER_PRIORITY_UI);
	/**
	 * Taken from EXTRA_FOREGROUND_NOTIFY. When true, the back key goes through ExitApp instead of
	 * a plain finish.
	 */
	protected boolean foregroundNotify;
	/**
	 * Created lazily on the first successful setContentView, and handed to NotificationManager for
	 * removal in onDestroy.
	 */
	protected List<NotificationObj> notifications = null;

	// 页面存活时的任务队列
	public List<TaskPoolManager.TaskRunable> mRecordTaskList = new ArrayList<>();

	/**
	 * Set to this activity in onCreate. showOfflineDialog uses it as the Context for the network
	 * check.
	 */
	public BaseActivity selfActy;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onTokenInvalid only posts a dialog, so the rest of onCreate still runs and the screen is
		// built behind it.
		if (!mNotCheckTokenInvalid && AccountDao.getCurrentAccount() == null) {
			onTokenInvalid();
		}

		delegate = new BaseActivityDelegate(this);
		// isLoadingCancelable() is read only here. An override must therefore not depend on state
		// that is set later.
		delegateHelper = BaseActivityDelegateHelper.create(this).setCancelable(isLoadingCancelable());
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {

			title = extras.getString(EXTRA_TITLE);
			// Bundle.getInt gives 0 when the key is absent, which matches the field's default of
			// "no picture".
			titlePicId = extras.getInt(EXTRA_TITLE_PICID);

			boolean notify = extras.getBoolean(EXTRA_NOTIFY, false);
			// When the screen was launched from a push, the title is replaced with the back label,
			// whatever EXTRA_TITLE held.
			if (notify) {
				// 通过推送启动
				title = getString(R.string.common_back);
			}

			foregroundNotify = extras.getBoolean(EXTRA_FOREGROUND_NOTIFY, false);
		}

		showing = true;
		ktlog.debug("BaseActivity onCreate: " + getClass().getSimpleName());

		selfActy = this;
		// Paired with removeActivity in onDestroy.
		HHActivityDestroyMg.addActivity(this);
	}

	@Override
	protected void onStart() {
		ktlog.debug("BaseActivity onStart: " + getClass().getSimpleName());
		super.onStart();
	}

	@Override
	protected void onRestart() {
		ktlog.debug("BaseActivity onReStart: " + getClass().getSimpleName());
		super.onRestart();
	}

	@Override
	protected void onStop() {
		ktlog.debug("BaseActivity onStop: " + getClass().getSimpleName());
		super.onStop();
		// These threads were already interrupted in onPause; this only drops the references.
		taskThreads.clear();
	}

	@Override
	protected void onDestroy() {
		clearCurrentActivity();
		delegate.dismissLoading();
		super.onDestroy();
		mInitViewFail = false;
		// The list passed here is the one built in setContentView, so a subclass that overrides
		// createNotifications gets its entries removed.
		NotificationManager.getInstance().removeNotifications(notifications);
		HHActivityDestroyMg.removeActivity(this);
		// Cancels every task still recorded, so callbacks do not arrive after the activity is
		// gone.
		onCleanRecordList();
		ktlog.debug("BaseActivity onDestroy: " + getClass().getSimpleName());
	}

	@Override
	public void setContentView(int layoutResID) {
		// If inflating the layout throws, the exception is logged, mInitViewFail is set and the
		// activity finishes instead of crashing. createNotifications runs only on the first
		// successful call.
		try {
			super.setContentView(layoutResID);
			if (notifications == null) {
				notifications = createNotifications();
			}
		} catch (Exception e) {
			ktlog.logException(e);
			mInitViewFail = true;
			finish();
		}
	}

	protected abstract void initView();

	/**
	 * These four transitions are applied by startActivityForResult and finish. Subclasses override
	 * them to change the slide direction.
	 */
	protected int getStartEnterAnim() {
		return R.anim.pull_slide_left_in;
	}

	protected int getStartExitAnim() {
		return R.anim.pull_slide_left_out;
	}

	protected int getFinishEnterAnim() {
		return R.anim.pull_slide_right_in;
	}

	protected int getFinishExitAnim() {
		return R.anim.pull_slide_right_out;
	}

	@Override
	protected void onPause() {
		clearCurrentActivity();
		ktlog.debug("BaseActivity onPause: " + getClass().getSimpleName());
		super.onPause();
		showing = false;
		// Interrupts every live thread registered through registerThread. Null entries and
		// finished threads are skipped.
		for (TaskUtil.TaskThread t : taskThreads) {
			if (t != null && t.isAlive()) {
				t.interrupt();
			}

		}

		// RootActivity never registers the receiver in onResume, so it returns here and skips the
		// unregister.
		if (getClass() == RootActivity.class) {
			// Home activity.
			return;
		}
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. That exception is caught, logged and otherwise ignored.
		try {
			unregisterReceiver(pushReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ktlog.debug("BaseActivity onResume: " + getClass().getSimpleName());
		showing = true;
		// Same early return as in onPause, so RootActivity never holds the push receiver.
		if (getClass() == RootActivity.class) {
			// Home activity.
			return;
		}
		// The receiver is created once and then re-registered on each resume, matching the
		// unregister in onPause.
		if (pushReceiver == null) {
			pushReceiver = new PushReceiver(this, this);
		}

		registerReceiver(pushReceiver, receiverFilter);

		// 显示离线提示对话框
		if (HztApp.offlineModePrompted) {
			// The global offline flag stays set until showOfflineDialog actually shows the dialog,
			// so every resumed screen except the splash screen tries again.
			if (getClass() != SplashActivity.class)
				showOfflineDialog();
		}

		((HztApp) getApplicationContext()).setCurrentActivity(this);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish(), so every finish, including the page-level chain in
		// onActivityResult, uses the finish animations.
		int finishEnterAnim = getFinishEnterAnim();
		int finishExitAnim = getFinishExitAnim();
		overridePendingTransition(finishEnterAnim, finishExitAnim);
	}

	@Override
	public void onBackPressed() {
		if (foregroundNotify) {
			ExitApp();
		} else {
			finish();
		}

	}

	protected boolean isLoadingCancelable() {
		return false;
	}

	public void startActivityWithTitle(Intent intent, String title) {
		if (title != null) {
			intent.putExtra(EXTRA_TITLE, title);
		}
		startActivity(intent);
	}

	public void startActivityWithTitle(Intent intent, String title,
									   int titlePicId) {

		// A positive picture id takes precedence over the title. For example, ("Home", 5) puts
		// only EXTRA_TITLE_PICID, while ("Home", 0) puts only EXTRA_TITLE.
		if (titlePicId > 0) {
			intent.putExtra(EXTRA_TITLE_PICID, titlePicId);
		} else if (title != null) {
			intent.putExtra(EXTRA_TITLE, title);
		}
		startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The start animations run only when the launch succeeds. A missing target gives a toast
		// specific to request code 22 (album) or 21 (camera), or a generic one for any other code.
		// Any other RuntimeException is logged and swallowed, so the caller never sees the
		// failure.
		try {
			super.startActivityForResult(intent, requestCode);
			int startEnterAnim = getStartEnterAnim();
			int startExitAnim = getStartExitAnim();
			overridePendingTransition(startEnterAnim, startExitAnim);
		} catch (ActivityNotFoundException e) {
			if (requestCode == 22) {
				Toast.makeText(this, R.string.album_open_failed,
						Toast.LENGTH_LONG).show();
			} else if (requestCode == 21) {
				Toast.makeText(this, R.string.camera_open_failed,
						Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(this, "can't find this activity!",
						Toast.LENGTH_LONG).show();
			}
			ktlog.debug(String.valueOf(requestCode));
		} catch (RuntimeException e) {
			ktlog.warn(e);
			ktlog.debug(String.valueOf(requestCode));
		}
	}

	public void startActivityForResultWithTitle(Intent intent,
												int requestCode, String title) {
		if (title != null) {
			intent.putExtra(EXTRA_TITLE, title);
		}
		startActivityForResult(intent, requestCode);
	}

	public void startActivityForResultWithTitle(Intent intent,
												int requestCode, String title, int titlePicId) {

		// Same precedence as startActivityWithTitle: the picture id wins when it is positive.
		if (titlePicId > 0) {
			intent.putExtra(EXTRA_TITLE_PICID, titlePicId);
		} else if (title != null) {
			intent.putExtra(EXTRA_TITLE, title);
		}

		startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean onNotificationReceived(PushNotification pn) {
		return false;
	}

	/**
	 * Hook called once, from the first successful setContentView. The default null means the
	 * screen adds no notifications.
	 */
	protected List<NotificationObj> createNotifications() {
		return null;
	}

	protected void showOfflineDialog() {
		// The dialog appears only when the screen is visible, the network is down and a
		// non-visitor account is logged in. On any early return the global flag stays set for a
		// later attempt.
		if (!this.showing) {
			return;
		} else if (NetworkUtils.isNetworkAvailable(selfActy)) {
			return;
		} else if (AccountDao.getCurrentAccount() == null || AccountDao.getCurrentAccount().isVisitor()) {
			return;
		}
		// The flag is cleared before the dialog is built, so only one screen shows the prompt. An
		// exception while building the dialog is swallowed, and the flag stays cleared.
		HztApp.offlineModePrompted = false;
		try {
			AppDialog.create(this)
					.setTitle((Object) getString(R.string.alert_offline_title))
					.setMessage(getString(R.string.alert_offline_message))
					.setButton(DialogInterface.BUTTON_POSITIVE, R.string.app_ok)
					.setDialogClickListener(new AppDialog.OnClickListener() {
						@Override
						public void onDialogClick(int which) {
						}
					}).show();
		} catch (Exception e) {
		}

	}

	/**
	 * Opens the login screen with request code 1, which onActivityResult logs as a successful
	 * re-sign-in. When there is a current account, its account number is passed under
	 * EXTRA_STRING. It then resets isShowResign so that a later 401 can show the dialog again.
	 */
	private void relogin() {
		Intent intent = new Intent(this, LoginChoiceAct.class);
		Account user = AccountDao.getCurrentAccount();
		if (user != null)
			intent.putExtra(EXTRA_STRING, user.accountNo);
		startActivityForResult(intent, 1);
		TaskPoolCallbackImpl.isShowResign = false;
	}

	/**
	 * 统一处理每个Page对应的接口调用时的异常
	 *
	 * @param errorCode 错误码
	 * @param e         异常类
	 * @param resId     指定特殊错误码对应的提示文字的资源ID
	 */
	public void onException(final int errorCode, HztException e, int resId) {
		String msg;

		// 10001 and 30000 get a generic toast plus a logged exception. 50000 is only logged. 90001
		// reports that a file could not be saved.
		switch (errorCode) {

			case 10001:
			case 30000:
				KTToast.showResource(this, R.string.err_generic_error_message, Toast.LENGTH_SHORT);
				ktlog.logException(e);
				break;

			case 401:
				// Sub-codes 1100 to 1103 are treated as an expired session. The static
				// isShowResign flag is shared by all activities, so only one visible screen opens
				// the sign-in dialog. Any other 401 only shows the exception's display message.
				if (e != null) {
					if (e.getSubErrorCode() == 1100
							|| e.getSubErrorCode() == 1101
							|| e.getSubErrorCode() == 1102
							|| e.getSubErrorCode() == 1103) {
						if (showing && !TaskPoolCallbackImpl.isShowResign) {
							TaskPoolCallbackImpl.isShowResign = true;
							msg = e.getDisplayMessage();
							if (TextUtils.isEmpty(msg)) {
								msg = getString(R.string.alert_unauthorized_message);
							}
							showSignInDialog(msg);
						}
					} else {
						KTToast.show(this, e.getDisplayMessage(), Toast.LENGTH_SHORT);
					}
				} else {
					// With no exception object, the default unauthorized text is used.
					// showSignInDialog sets the shared flag itself.
					if (showing && !TaskPoolCallbackImpl.isShowResign) {
						showSignInDialog(getString(R.string.alert_unauthorized_message));
					}
				}
				break;

			case 50000:
				ktlog.debug("Task Aborted");
				break;

			case 90001:
				KTToast.showResource(this, R.string.err_save_file_failed, Toast.LENGTH_SHORT);
				break;

			default:
				// Message precedence is a positive resId first, then a non-empty exception
				// message, then a default picked by code range. For example, code 12000 with
				// message "timeout" and resId 0 shows "timeout". The same call with a positive
				// resId shows that resource instead.
				int messageResId;
				if (errorCode >= 10000 && errorCode <= 19999) {
					messageResId = R.string.err_generic_network_exception;
				} else {
					messageResId = R.string.err_generic_error_message;
				}
				msg = null;
				if (e != null) {
					msg = e.getDisplayMessage();
					if (msg != null && msg.length() > 0) messageResId = -1;
				}
				if (resId > 0) {
					messageResId = resId;
				}
				if (messageResId > 0) {
					msg = getResources().getString(messageResId);
				} else if (msg != null && msg.length() > 0) {
					// This exact server text is swapped for the localized password-error string.
					if ("passwd error".equals(msg)) {
						msg = getString(R.string.password_input_error);
					}
				} else {
					msg = getResources().getString(R.string.err_generic_error_message);
				}
				if (!TextUtils.isEmpty(msg)) {
					KTToast.showTitled(this, msg, KTToast.randomMixedEmoji(), Toast.LENGTH_SHORT, Gravity.CENTER);
				}
				break;
		}
	}

	/**
	 * 显示登录弹框
	 *
	 * @param msg 错误提示
	 */
	public void showSignInDialog(String msg) {
		// The flag is set before the dialog is built, so other failures that arrive meanwhile do
		// not stack further dialogs.
		TaskPoolCallbackImpl.isShowResign = true;
		AppDialog dialog = AppDialog.create(this)
				.setTitle((Object) KTToast.randomMixedEmoji())
				.setMessage(msg)
				.setButton(DialogInterface.BUTTON_POSITIVE, R.string.app_ok)
				.setDialogClickListener(
						new AppDialog.OnClickListener() {
							public void onDialogClick(int whichButton) {
								if (DialogInterface.BUTTON_POSITIVE == whichButton) {
									relogin();
								}
							}
						});
		// Pressing OK calls relogin, which clears the flag, so this dismiss handler does not start
		// login a second time. Closing the dialog any other way leaves the flag set, and login
		// starts here instead.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (TaskPoolCallbackImpl.isShowResign) {
					relogin();
				}
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// successfully sign in the web server.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			ktlog.info("Resign in success!");
		}
		super.onActivityResult(requestCode, resultCode, data);

		// Continues a page-closing chain. For example, closePageIncludeSelfByLevel(3) on C returns
		// level 2 to B. B forwards 1 and finishes, and A forwards 0 and finishes. A's caller sees
		// 0 and stops. The chain works only through activities started for a result, and only with
		// RESULT_OK.
		if (resultCode == Activity.RESULT_OK && data != null) {
			int pageLevel = data.getIntExtra(EXTRA_CLOSE_PAGE_LEVEL, -1);
			if (pageLevel >= 1) {
				data.putExtra(EXTRA_CLOSE_PAGE_LEVEL, pageLevel - 1);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * 关闭包含本页面在内的多层页面
	 *
	 * @param pageLevel
	 */
	public void closePageIncludeSelfByLevel(int pageLevel) {
		// Level 1 closes only this screen, because the caller receives 0.
		Intent data = new Intent();
		data.putExtra(EXTRA_CLOSE_PAGE_LEVEL, pageLevel - 1);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	public void ExitApp() {
		// Brings RootActivity to the front with clear-top and single-top and EXTRA_FLAG set to
		// true. It then finishes this screen with no animation and marks the app as in the
		// background.
		Intent intent = new Intent(HztApp.context, RootActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_FLAG, true);
		startActivity(intent);
		this.finish();
		this.overridePendingTransition(0, 0);
		HztApp.setBackground();
	}

	public boolean isShowing() {
		return showing;
	}

	public Activity getActivityParent() {
		// An embedded activity attaches dialogs to its parent's window, so the progress dialog
		// uses the parent when there is one.
		Activity activity = getParent();
		return activity != null ? activity : this;
	}

	public void registerThread(TaskUtil.TaskThread currenThread) {
		taskThreads.add(currenThread);
	}

	public void startProgressBar(int messageId, XThread progressThread) {
		startProgressBar(messageId, progressThread, true);
	}

	/**
	 * Uses the activity's managed dialogs with id 1. showDialog builds the dialog through
	 * onCreateDialog only while none is cached for that id. closeProgressBar calls removeDialog,
	 * so the next start rebuilds it with the new message.
	 */
	public synchronized void startProgressBar(int messageId,
											  XThread progressThread, boolean cancelable) {
		progressMessageId = messageId;
		this.progressThread = progressThread;
		progressCancelable = cancelable;
		try {
			progressDialogId = 1;
			showDialog(progressDialogId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void closeProgressBar() {
		try {
			// progressDialogId returns to -1 only when removeDialog throws. A normal close leaves
			// it at 1, so later calls try removeDialog again.
			if (progressDialogId != -1) {
				removeDialog(progressDialogId);
				progressDialog = null;
			}
		} catch (Exception ignore) {
			// 引起异常，也不解决。可能是Dialog根本没有存在，不需要关闭。
			ktlog.debug("closeProgressBar", "Dialog is not present");
			progressDialogId = -1;
		}
	}

	/**
	 * Clamps the value to the range 0 to max. With a max of 100, 150 becomes 100 and -5 becomes 0.
	 * It does nothing when no dialog exists.
	 */
	public void setProgressBarProgress(int progress) {
		if (progressDialog != null) {
			int max = progressDialog.getMax();
			if (progress < 0) progress = 0;
			if (progress > max) progress = max;
			progressDialog.setProgress(progress);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			return createProgressDialog(id);
		}
		return super.onCreateDialog(id);
	}

	private Dialog createProgressDialog(int id) {
		progressDialog = new ProgressDialog(getActivityParent());
		if (id == 1) {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		} else {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(100);
		}
		// A message id of 0 falls back to the default refreshing text.
		progressDialog.setMessage(getString(progressMessageId == 0 ? R.string.processing_refresh
				: progressMessageId));
		// The dialog is not cancelable, so the back key reaches the key listener below. When
		// startProgressBar allowed cancelling, back closes the dialog and interrupts
		// progressThread, unless an interrupt was already requested. It then consumes the key.
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& progressCancelable) {
					closeProgressBar();
					if (progressThread != null
							&& !progressThread.isInterruptRequested()) {
						progressThread.interrupt();
					}
					return true;
				}
				return false;
			}
		});
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any exception thrown during touch dispatch is swallowed, and the event is reported as
		// handled.
		try {
			return super.dispatchTouchEvent(ev);
		} catch (Exception e) {
			return true;
		}
	}

	public void reInput(EditText editText) {
		editText.requestFocus();
		editText.selectAll();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.showSoftInput(editText, 0);
	}

	public void showAlertDialog(String mg, final EditText editText) {
		AppDialog.create(this)
				.setTitle((Object) getString(R.string.app_tip))
				.setMessage(mg)
				.setButton(DialogInterface.BUTTON_POSITIVE, R.string.app_ok)
				.setDialogClickListener(new AppDialog.OnClickListener() {
					public void onDialogClick(int whichButton) {
						if (DialogInterface.BUTTON_POSITIVE == whichButton) {
							reInput(editText);
						}
					}

				});

	}

	public void insertEndOfLine(EditText editText) {
		// Works only on a focused field. It strips every ImageSpan from the whole text and
		// replaces the selection with a newline. For example, "abcdefg" with a selection from 3 to
		// 5 becomes "abc\nfg", with the cursor at 4.
		if (!editText.isFocused()) {
			return;
		}

		int sStart = editText.getSelectionStart();
		int sEnd = editText.getSelectionEnd();

		ktlog.debug("PublishExpression", String.format("insertEndOfLine ENTER sStart = %d sEnd = %d",
				sStart, sEnd));

		Editable e = editText.getText();
		if (e != null) {
			ImageSpan spans[] = e.getSpans(0, e.length(), ImageSpan.class);
			for (ImageSpan span : spans) {
				e.removeSpan(span);
			}

			e.replace(sStart, sEnd, "\n");

			editText.setText(e);
		}

		try {
			// If sStart + 1 lies past the end of the text, the cursor falls back to sStart.
			editText.setSelection(sStart + 1);
		} catch (IndexOutOfBoundsException ioob) {
			editText.setSelection(sStart);
		}
	}

	@Override
	public void onFreeManagerAdd(TaskPoolManager.TaskRunable taskRunable) {
		// Null tasks are ignored. Each task that asks for loading adds one show, and
		// onFreeManagerRemove removes one, keeping delegateHelper's count balanced.
		if (taskRunable != null) {
			if (taskRunable.isShowLoadingView()) {
				delegateHelper.show();
			}
			mRecordTaskList.add(taskRunable);
		}
	}

	@Override
	public void onFreeManagerRemove(TaskPoolManager.TaskRunable taskRunable) {
		if (taskRunable != null) {
			if (taskRunable.isShowLoadingView()) {
				delegateHelper.hide();
			}
			mRecordTaskList.remove(taskRunable);
		}
	}

	@Override
	public void onCleanRecordList() {
		// Called from onDestroy. It cancels each task still recorded, then empties the list.
		for (TaskPoolManager.TaskRunable taskRunable : mRecordTaskList) {
			taskRunable.cancel();
		}
		mRecordTaskList.clear();
	}

	public void onTokenInvalid() {
		// Marks the screen as failed at once. The dialog is posted to this thread's looper, so it
		// opens after onCreate returns. OK opens the login screen with clear-top and finishes this
		// screen.
		mInitViewFail = true;
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				AppDialog.create(BaseActivity.this)
						.setTitle((Object) KTToast.randomMixedEmoji())
						.setMessage(getString(R.string.token_invalid))
						.setButton(DialogInterface.BUTTON_POSITIVE, R.string.app_ok)
						.setDialogClickListener(
								new AppDialog.OnClickListener() {
									public void onDialogClick(int whichButton) {
										Intent intent = new Intent(BaseActivity.this, LoginChoiceAct.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										finish();
									}
								});
			}
		});

	}

	protected void executeTask(AbstractTask task, TaskPoolCallback callback, boolean showLoading) {
		TaskPoolManager.execute(task, this, this, callback, showLoading);
	}

	public void showProgressLayer() {
		showProgressLayer(getString(R.string.wait));
	}

	/**
	 * Returns without showing anything once hasDestroyed() is true. Each call replaces any loading
	 * dialog already shown by the delegate.
	 */
	public void showProgressLayer(String loadingText) {
		if (hasDestroyed()) return;
		delegate.showLoading(loadingText);
	}

	public void closeProgressLayer() {
		if (hasDestroyed()) return;
		delegate.dismissLoading();
	}

	public void showMessage(int messageResId) {
		KTToast.showResource(this, messageResId);
	}

	public void showToast(String msg) {
		KTToast.show(this, msg);
	}

	public void showInvalidDataToast() {
		showMessage(R.string.invalidate_data);
	}
}
