/*
 * Holds the single process-wide push manager, picking a Xiaomi, Huawei HMS or Baidu subclass from
 * the platform string on first access. init must run before any stored config is touched, since
 * prefs and the weak context are only set there. Starting is gated by tryStart and setStarted, and
 * startWith launches one background thread that retries listener.saveToken every minute and, on
 * success, writes the type, user id and args to the "push_config" preferences. setCurrentUser
 * reads that stored config to decide whether to start, keep the user, or unregister the old user
 * before saving the new one.
 */
package com.tools.push.pushlib;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tools.push.pushlib.baidu.BaiduPushManager;
import com.tools.push.pushlib.huawei.HuaweiHMSPushManager;
import com.tools.push.pushlib.util.ArrayUtil;
import com.tools.push.pushlib.util.LogUtil;
import com.tools.push.pushlib.util.PlatformUtil;
import com.tools.push.pushlib.util.PushUtil;
import com.tools.push.pushlib.xiaomi.XiaomiPushManager;

import java.lang.ref.WeakReference;

/**
 * 推送管理抽象类，按系统平台选择具体的推送实现
 */
public abstract class AbstractPushManager {
    private static final String TAG = AbstractPushManager.class.getSimpleName();
    /**
     * 推送服务管理实例
     */
    private static volatile AbstractPushManager instance;
    /**
     * 上下文
     */
    protected WeakReference<Context> contextRef = new WeakReference<>(null);
    /**
     * Null until init runs; until then savePushConfig only logs an error and getPushConfig returns
     * an empty info.
     */
    protected SharedPreferences prefs = null;
    public String token = null;
    /**
     * 推送类型
     */
    protected String pushType = null;
    /**
     * 初始化
     */
    protected boolean initialized = false;
    /**
     * 启动
     */
    protected boolean starting;
    /**
     * 开始
     */
    protected boolean started;
    /**
     * 系统平台类型
     */
    protected static String platformType;
    /**
     * Guards ensureTokenThread both when the thread is started and when the thread clears itself.
     */
    private static final Object lock = new Object();
    private PushClientListener listener;
    /**
     * 确认令牌保存线程
     */
    private EnsureTokenSavedThread ensureTokenThread;

    /**
     * 获取推送实例，没有实例的时候创建
     */
    public static AbstractPushManager getInstance() {
        // Double-checked locking: only the first caller creates the manager, so the context given
        // on any later call is ignored.
        if (instance == null) {
            synchronized (AbstractPushManager.class) {
                if (instance == null) {
                    instance = createManager();
                }
            }
        }

        return instance;
    }

    private static AbstractPushManager createManager() {
        return createManager(null);
    }

    public static AbstractPushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AbstractPushManager.class) {
                if (instance == null) {
                    instance = createManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * The shared instance for the SDK callbacks, which have no context of their own: the same as
     * getInstance().
     */
    public static AbstractPushManager getManager() {
        return getInstance();
    }

    /**
     * 按系统平台创建推送实现，其他平台使用百度推送
     */
    private static AbstractPushManager createManager(Context context) {
        // The result is also kept in the static platformType, which init later passes to
        // PushUtil.enableComponents.
        platformType = PlatformUtil.getPlatform(context);

        switch (platformType) {
            case "sys_miui": {
                return new XiaomiPushManager();
            }
            case "sys_emui": {
                return new HuaweiHMSPushManager();
            }
            default: {
                return new BaiduPushManager();
            }
        }
    }

    /**
     * 设置推送开启状态
     *
     * @param start 开始状态
     */
    public void setStarted(boolean start) {
        LogUtil.debug(TAG, "Set push status started=" + start);
        started = start;
        // Clearing starting reopens the tryStart gate, so a later tryStart can return true again.
        starting = false;
    }

    /**
     * 获取推送开启状态
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 设置消息接收侦听
     */
    public void setListener(PushClientListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        LogUtil.debug(TAG, "Push init called.");
        contextRef = new WeakReference<>(context);
        prefs = context.getSharedPreferences("push_config", Context.MODE_PRIVATE);
        PushUtil.enableComponents(context, platformType);
    }

    /**
     * 启动服务
     *
     * @param context 上下文
     * @return 正在启动时返回 false
     */
    public synchronized boolean tryStart(Context context) {
        LogUtil.debug(TAG, "Push start called. is starting = " + starting);

        // The method is synchronized, so of concurrent callers only the first sees starting false
        // and gets true; the rest get false until setStarted resets the flag.
        if (starting) {
            return false;
        }

        LogUtil.debug(TAG, "Push starting...");
        starting = true;
        return true;
    }

    /**
     * 取消所有通知
     *
     * @param context 上下文
     */
    public void cancelNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    public void savePushConfig(PushClientInfo info) {
        if (prefs != null && info != null) {
            // commit writes synchronously, so the getPushConfig in the log line below reads back
            // the values just stored; args are flattened to one string with ArrayUtil.
            prefs.edit()
                    .putString("com.tools.push.pushlib.push.type", info.getType())
                    .putString("com.tools.push.pushlib.push.user.id", info.getUserId())
                    .putString("com.tools.push.pushlib.push.args", ArrayUtil.arrayToString(info.getArgs()))
                    .commit();
            LogUtil.debugDetail(TAG, "save push config", " PushClientInfo=" + getPushConfig().toString());
        } else {
            LogUtil.errorMessage(TAG, "mPref is null=" + (prefs == null) + " info is null=" + (info == null));
        }
    }

    /**
     * 存储推送令牌
     *
     * @param info 推送客户端信息
     */
    public synchronized void ensureTokenSaved(final PushClientInfo info) {
        synchronized (lock) {
            // If a save thread is already running, this call does nothing and its info is dropped;
            // the running thread keeps the info it was created with.
            if (ensureTokenThread == null) {
                ensureTokenThread = new EnsureTokenSavedThread(info);
                ensureTokenThread.start();
            }
        }
    }

    /**
     * 保存令牌线程
     */
    private class EnsureTokenSavedThread extends Thread {
        private final String tag = "Push" + EnsureTokenSavedThread.class.getSimpleName();

        private PushClientInfo info;

        public EnsureTokenSavedThread(PushClientInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            try {
                LogUtil.debug(tag, "begin ensure token..");

                boolean ret = ensureTokenSync();

                LogUtil.debug(tag, "ensure state: " + (ret ? "success" : "false"));

                if (ret) {
                    LogUtil.debug(tag, "token ensured, to save push config");
                    savePushConfig(info);
                } else {
                    LogUtil.errorMessage(tag, "ensure token saved to server failed");
                }

                // Clearing the field on both the normal and the exception path lets the next
                // ensureTokenSaved start a fresh thread; without it no further save would ever
                // run.
                clearEnsureThread();

            } catch (Exception e) {

                LogUtil.errorThrowable(tag, e);
                clearEnsureThread();
            }
        }

        /**
         * 清理确认令牌的线程
         */
        private void clearEnsureThread() {
            synchronized (lock) {
                ensureTokenThread = null;
            }
        }

        private boolean ensureTokenSync() {
            // Without a listener the save fails at once and no config is written.
            if (listener != null) {
                // 保存失败时每分钟重试一次，直到成功或线程被中断
                for (int i = 0; !listener.saveToken(info); i++) {
                    LogUtil.debug(tag, "ensureTokenSync .. " + i);
                    LogUtil.errorMessage(tag, "save failed, no one tells to quit, sleep then retry");
                    try {
                        Thread.sleep(60000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the retries and counts as failure, so the config is
                        // not saved.
                        return false;
                    }
                }

                return true;
            }

            return false;
        }
    }

    /**
     * 获取推送配置
     */
    public PushClientInfo getPushConfig() {
        PushClientInfo info = new PushClientInfo();
        // A non-null info is always returned; with prefs set, missing keys read back as empty
        // strings.
        if (prefs != null) {
            info.setType(prefs.getString("com.tools.push.pushlib.push.type", ""));
            info.setUserId(prefs.getString("com.tools.push.pushlib.push.user.id", ""));
            info.setArgs(ArrayUtil.stringToArray(prefs.getString("com.tools.push.pushlib.push.args", "")));
        }
        return info;
    }

    /**
     * 开始推送
     *
     * @param info 推送客户端信息
     */
    public void startWith(PushClientInfo info) {
        // Only the first call marks the manager started and launches the token save; later calls
        // do nothing while started stays true.
        if (!isStarted()) {
            setStarted(true);
            ensureTokenSaved(info);
        }
    }

    public void onMessage(String content) {
        Log.d(TAG, "onMessage, listener is null = " + (listener == null) + ", msg = " + content);

        if (listener != null)
            listener.onMessage(content);
    }

    public void onNotify(String notification) {
        if (listener != null)
            listener.onNotify(notification);
    }

    /**
     * 设置当前用户，旧用户存在时先注销
     *
     * @param userId 新用户id
     */
    public void setCurrentUser(final String userId) {
        final PushClientInfo current = getPushConfig();

        // getPushConfig never returns null, so the deciding test is the args: with none stored, no
        // config was saved yet, so this only tries to start and the userId is not recorded.
        if (current == null || current.getArgs() == null || current.getArgs().length <= 0) {
            LogUtil.debug(TAG, "push info is empty, to start");
            Context context = contextRef.get();
            if (context != null)
                tryStart(context);
            return;
        }

        // A null userId is treated like an unchanged one and leaves the stored user as is.
        if (userId == null || userId.equals(current.getUserId()))
            LogUtil.debug(TAG, "setCurrentUser User not changed.");
        else {
            if (TextUtils.isEmpty(current.getUserId())) {
                LogUtil.debug(TAG, "setCurrentUser old is empty, no need to sign out");
                current.setUserId(userId);
                updateUser(current);
            } else {
                if (listener != null) {
                    // The new user is applied only once the listener calls back; for example, with
                    // stored "a" and new "b", "a" is unregistered first, then onUnregistered sets
                    // "b" and calls updateUser.
                    listener.unregisterToken(current, new PushUnregisterListener() {
                        @Override
                        public void onUnregistered() {
                            current.setUserId(userId);
                            updateUser(current);
                        }
                    });
                } else {
                    LogUtil.errorMessage(TAG, "PushClientListener is null, can't unregisterToken!");
                }
            }
        }
    }

    private void updateUser(PushClientInfo info) {
        // An empty id saves the config right away, clearing the stored user.
        if (TextUtils.isEmpty(info.getUserId())) {
            // 清空推送的用户信息
            LogUtil.debugDetail(TAG, "clear user info", " PushClientInfo=" + info.toString());
            savePushConfig(info);
        } else {
            LogUtil.debugDetail(TAG, "start to set user,", " PushClientInfo=" + info.toString());
            // A non-empty id is saved only through ensureTokenSaved, and only when it matches the
            // listener's current user; otherwise nothing is stored.
            if (listener != null && info.getUserId().equals(listener.getCurrentUserId())) {
                ensureTokenSaved(info);
            }
        }
    }
}
