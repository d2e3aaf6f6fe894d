/*
 * Base activity that tracks whether it is in the foreground, registers itself as the application's
 * current activity while resumed, and records the pool tasks tied to it so they can be cancelled
 * when it is destroyed. onCreate must run first. It builds the loading delegate and helper that
 * the task callbacks and progress-layer methods use. It also registers with HHActivityDestroyMg,
 * which hasDestroyed queries later. Tasks reported through onFreeManagerAdd and
 * onFreeManagerRemove drive a loading view and mRecordTaskList, which onDestroy cancels and
 * empties. Subclasses hook in through createNotificationList, the transition animation getters and
 * isDelegateEnabled.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.task.TaskUtil;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.ui.Logger.ktlog;
import kt.router.api.Router;

public class BaseAppCompactActivity extends AppCompatActivity implements TaskPoolManager.FreeManagerInterface{
    /**
     * 当前 activity 自身的引用
     */
    protected BaseAppCompactActivity activity;
    /**
     * 界面初始化失败标记
     */
    public boolean mInitViewFail = false;

    /**
     * 线程记录
     */
    private final List<TaskUtil.TaskThread> taskThreads = new ArrayList<>();
    /**
     * Set true in onCreate and onResume and false in onPause, so it is true only while the
     * activity is in the foreground; read through isShowing.
     */
    private boolean showing;
    /**
     * 记录当前界面的通知
     */
    protected List<NotificationObj> notificationList = null;
    /**
     * Activity 的已有任务记录
     */
    public List<TaskPoolManager.TaskRunable> mRecordTaskList = new ArrayList<>();

    /**
     * Created in onCreate and used by showProgressLayer and closeProgressLayer, so calling those
     * before onCreate fails with a NullPointerException.
     */
    private BaseActivityDelegate delegate;
    /**
     * Created in onCreate with its cancelable flag taken from isDelegateEnabled; tasks that ask
     * for a loading view show and hide it.
     */
    private BaseActivityDelegateHelper delegateHelper;

    @Override
    public void setContentView(int layoutID) {
        // An exception while inflating the layout marks the view as failed and finishes the
        // activity instead of crashing, so callers should check mInitViewFail after this returns.
        try {
            super.setContentView(layoutID);
            // The list is kept once it is non-null; the default createNotificationList returns
            // null, so it is asked again on every later setContentView call.
            if (notificationList == null) {
                notificationList = createNotificationList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mInitViewFail = true;
            finish();
        }
    }

    /**
     * activity生命周期 onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = BaseAppCompactActivity.this;
        // A missing current account does not stop creation: onTokenInvalid sets mInitViewFail and
        // the rest of onCreate still runs, so subclasses see the flag after super.onCreate
        // returns.
        if (AccountDao.getCurrentAccount() == null) {
            onTokenInvalid();
        }
        Router.inject(this, savedInstanceState);
        // Both loading helpers exist only from here on. isDelegateEnabled is read once at this
        // point, so an override that depends on state set later in a subclass onCreate is not
        // seen.
        delegate = new BaseActivityDelegate(this);
        delegateHelper = BaseActivityDelegateHelper.create(this)
                .setCancelable(isDelegateEnabled());
        showing = true;

        ktlog.debug("BaseAppCompactActivity onCreate: " + this.getClass().getSimpleName());
        // Paired with onActivityDestroyed in onDestroy; hasDestroyed asks the same manager, so the
        // progress-layer methods return without effect once this activity is reported destroyed.
        HHActivityDestroyMg.onActivityCreated(this);
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Packs after super has written its own state, into the same bundle that onCreate later
        // passes to Router.inject.
        Router.pack(this, outState);
    }

    /**
     * 子类若必须重写此处逻辑 再重写
     * 尽量让子类不做复杂逻辑 可以在此封装公用
     */
    @Override
    protected void onPause() {
        // The app-wide current activity is cleared before super.onPause, and only if it still
        // points at this instance.
        clearCurrentActivity();
        ktlog.debug("BaseAppCompactActivity onPause: " + this.getClass().getSimpleName());
        super.onPause();
        showing = false;
        // Each recorded thread that is still alive is interrupted when the activity leaves the
        // foreground, and null entries are skipped; interrupt only requests a stop, so a thread
        // that ignores it keeps running.
        for (TaskUtil.TaskThread th : taskThreads) {
            if (th == null) {
                continue;
            }
            if (th.isAlive()) {
                th.interrupt();
            }
        }
    }

    /**
     * 子类若必须重写此处逻辑 再重写
     * 尽量让子类不做复杂逻辑 可以在此封装公用
     */
    @Override
    protected void onResume() {
        super.onResume();
        ktlog.debug("BaseAppCompactActivity onResume: " + this.getClass().getSimpleName());
        showing = true;
        // The cast requires the application object to be an HztApp; otherwise a ClassCastException
        // is thrown on every resume.
        HztApp app = (HztApp) getApplicationContext();
        app.setCurrentActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish so the exit uses the subclass's animations; by default both
        // are the right-slide pair.
        overridePendingTransition(getEnterAnim(), getExitAnim());
    }

    @Override
    protected void onStart() {
        ktlog.debug("BaseAppCompactActivity onStart: " + this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    protected void onRestart() {
        ktlog.debug("BaseAppCompactActivity onReStart: " + this.getClass().getSimpleName());
        super.onRestart();
    }

    @Override
    protected void onStop() {
        ktlog.debug("BaseAppCompactActivity onStop: " + this.getClass().getSimpleName());
        super.onStop();
        // Threads interrupted in onPause are forgotten here, so a later onPause only interrupts
        // threads recorded after this stop.
        taskThreads.clear();
    }

    /**
     * 子类若必须重写此处逻辑 再重写
     * 尽量让子类不做复杂逻辑 可以在此封装公用
     * 记得一级一级往上调用
     */
    @Override
    protected void onDestroy() {
        clearCurrentActivity();
        super.onDestroy();
        // The failure flag is reset after super.onDestroy. notificationList is still null here
        // when createNotificationList was never overridden, and that null is what
        // removeNotifications receives.
        mInitViewFail = false;
        NotificationManager.getInstance().removeNotifications(notificationList);
        HHActivityDestroyMg.onActivityDestroyed(this);
        onCleanRecordList();
        ktlog.debug("BaseActivity onDestroy: " + this.getClass().getSimpleName());
    }

    /**
     * activity 生死状态
     *
     * @return true 显示，不在前台false 隐藏
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * 账号失效时的处理
     */
    public void onTokenInvalid() {
        // Marks the view as failed. new Handler() binds to the calling thread's Looper and throws
        // on a thread that has none, so this must run on a thread such as the main thread, as it
        // does from onCreate.
        mInitViewFail = true;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onFreeManagerAdd(TaskPoolManager.TaskRunable taskRunable) {
        // Null tasks are ignored. A task that asks for a loading view shows the shared helper, and
        // its matching onFreeManagerRemove hides it; adding the same task twice records it twice.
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
            // List.remove drops only the first matching entry, so a task added twice needs two
            // removals.
            mRecordTaskList.remove(taskRunable);
        }
    }

    /**
     * 清理 Activity 记录的事件
     */
    @Override
    public void onCleanRecordList() {
        // The list is iterated directly, so a cancel that adds to or removes from mRecordTaskList
        // during the loop makes the iterator throw ConcurrentModificationException. The list is
        // emptied only after every task has been cancelled.
        for (TaskPoolManager.TaskRunable task : mRecordTaskList) {
            task.cancel();
        }
        mRecordTaskList.clear();
    }


    /**
     * 清除应用记录的当前 Activity
     */
    protected void clearCurrentActivity() {
        HztApp app = (HztApp) getApplicationContext();
        // Comparing first leaves in place another activity that has already registered itself as
        // current, so only this instance's own entry is cleared.
        if (this.equals(app.getCurrentActivity())) {
            app.setCurrentActivity(null);
        }
    }

    public boolean hasDestroyed() {
        return HHActivityDestroyMg.isDestroyed(this);
    }

    public void showProgressLayer() {
        showProgressLayer(getString(R.string.wait));
    }

    public void showProgressLayer(String text) {
        // Returns without showing anything once the destroy manager reports this activity
        // destroyed, so late calls after onDestroy do nothing.
        if (hasDestroyed()) {
            return;
        }
        delegate.showLoading(text);
    }

    public void closeProgressLayer() {
        if (hasDestroyed()) {
            return;
        }
        delegate.dismissLoading();
    }

    /**
     * 原showProgressLayer包含
     */
    @Deprecated
    public void showLoadingLayer() {
        showProgressLayer();
    }

    /**
     * 原closeProgressLayer包含
     */
    @Deprecated
    public void closeLoadingLayer() {
        closeProgressLayer();
    }

    /**
     * Returns null by default; subclasses return the notifications that onDestroy hands to
     * NotificationManager for removal.
     */
    protected List<NotificationObj> createNotificationList() {
        return null;
    }

    /**
     * 设置转场动画
     */
    protected int getEnterAnim() {
        // Both animation ids are passed to overridePendingTransition in finish.
        return R.anim.pull_slide_right_in;
    }

    protected int getExitAnim() {
        return R.anim.pull_slide_right_out;
    }

    /**
     * 是否允许 Loading 对象可关闭
     */
    protected boolean isDelegateEnabled() {
        // Read once in onCreate to set whether the task loading helper can be cancelled; false by
        // default.
        return false;
    }
}
