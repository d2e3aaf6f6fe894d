/*
 * Sets up process-wide state when the app process starts and holds it in static fields that the
 * rest of the app reads. onCreate returns early in any process whose name differs from the main
 * package name. Otherwise it initialises storage, routing, the system host, tool libraries, a
 * crash handler, preferences, the database and a connectivity receiver. Module, HTTP client, push
 * and crash-report setup is held back in afterPrivacyConfirmed, which runs at most once per
 * process: from onCreate when consent is already stored, or later from PrivacyDialogHelper. The
 * static helpers that read context, preferences or database need onCreate to have set those fields
 * first.
 */
package com.renvizo.earlyEducation.codes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.torlaren.util.encrypt.EncryptionManager;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.AppOpenTipBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseAppCompactActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.db.DatabaseHelper;
import com.renvizo.earlyEducation.modules.ModuleManager;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.router.KtRouterRegister;
import com.renvizo.earlyEducation.tool.ActLifecycleCallbacks;
import com.renvizo.earlyEducation.tool.AlarmUtil;
import com.renvizo.earlyEducation.tool.StorageCleanHelper;
import com.renvizo.earlyEducation.tool.StorageUtil;
import com.renvizo.earlyEducation.tool.ToolManager;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;
import com.renvizo.earlyEducation.tool.net.OkHttpManager;
import com.renvizo.earlyEducation.tool.system.Initializer;
import com.renvizo.earlyEducation.tool.util.DebugUtils;
import com.renvizo.earlyEducation.tool.util.ResLoader;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.renvizo.earlyEducation.tool.util.VoiceUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kt.api.tools.KtToolManager;
import kt.api.tools.glide.HztGlideModule;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.IOUtils;
import kt.api.tools.utils.ResIdLoader;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.dialog.DialogConfig;
import kt.api.ui.dialog.DialogThemeBean;
import kt.router.api.Router;

public class HztApp extends Application {
    public static final String ACCOUNT_SHARED_PREFERENCES = "account.preferences";
    public static final String PREF_KEY_ERROR_CODE = "com.torlaren.hp_earlyeducations.errorcode";
    public static final String PREF_KEY_SURVEY_PENDING_IDS = "com.torlaren.zella.survey_pending_ids";
    public static final String PREF_KEY_MEETING_PENDING_IDS = "com.torlaren.zella.meeting_pending_ids";
    public static final String PREF_KEY_AREA_INITIALIZE_TIMESTAMP = "com.torlaren.hp_earlyeducations.area_data.initial.timestamp";
    public static final String PREF_KEY_FILE_SERVER = "com.torlaren.hp_earlyeducations.file_server";
    public static final String PREF_KEY_CACHE_CLEAN_TIME_STAMP = "com.torlaren.minhangdev.cache_clean_timestamp";
    public static final String PREF_KEY_CACHE_CLEAN_MANUAL_TIME = "com.torlaren.minhangdev.cache_clean_manual_time";
    /**
     * Four positional strings joined by semicolons, with a fixed trailing field; for example,
     * formatting with "a","b","c","d" gives "a;b;c;d;1.1".
     */
    public static final String REQUEST_HEADER_FORMAT = "%1$s;%2$s;%3$s;%4$s;1.1";
    public static final String REQUEST_HEADER_APPNAME = "hk";

    /*缓存清理的间隔, 暂定为一周一次*/
    public static final long AUTO_CACHE_CLEAN_INTERVAL = 3600 * 24 * 7 * 1000;
    /*手动清理后的间隔时间, 暂定两天*/
    public static final long MANUAL_CACHE_CLEAN_INTERVAL = 3600 * 24 * 2 * 1000;

    /**
     * Returns the same field as getCurrentActivity.
     */
    public Activity getmAct() {
        return mAct;
    }

    /**
     * Holds whatever was last passed to setCurrentActivity, and is null until then.
     */
    private Activity mAct = null;

    /**
     * Once-per-process guard for afterPrivacyConfirmed; it is set before any of that method's work
     * runs.
     */
    private static boolean privacyConfirmed = false;
    public Activity getCurrentActivity() {
        return mAct;
    }

    public void setCurrentActivity(Activity activity) {
        this.mAct = activity;
    }

    /**
     * Reads the "host" key from the file-server preferences file, which setFileServerData writes.
     * It returns null if the key was never written or has been cleared by cleanFileServerData, and
     * it needs the static context to be set.
     */
    public static String getFileServerHost() {
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_FILE_SERVER, Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString("host", null);
        }
        return null;
    }
    /**
     * Reads "namespace" from the same file as the host, and returns null when that key is absent.
     */
    public static String getFileServerNameSpace() {
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_FILE_SERVER, Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString("namespace", null);
        }
        return null;
    }
    /**
     * commit writes synchronously, so the next getFileServerHost call sees the new value.
     */
    public static void setFileServerData(String fileServer) {
        context.getSharedPreferences(PREF_KEY_FILE_SERVER, Context.MODE_PRIVATE)
                .edit().putString("host", fileServer).commit();
    }

    /**
     * Wipes every key in the file-server preferences file, host and namespace alike.
     */
    public static void cleanFileServerData() {
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_FILE_SERVER, Context.MODE_PRIVATE);
        if (pref != null) {
            pref.edit().clear().commit();
        }
    }

    /**
     * Empty until initSystemHost runs in onCreate; isBuiltinHost compares against it.
     */
    public static String SYSTEM_HOST = "";
    /*测试环境*/
    public static String UPDATE_DEV = "upgrade_mode_dev";
    public static String UPDATE_ONLINE = "upgrade_mode";
    public  static  String UPDATE_MODEL= UPDATE_ONLINE;

    public static String FIND_BACK_PWD_URL = "";
    public static String FIND_BACK_PWD_URL_EN = "";
    /**
     * isBuiltinHost matches SYSTEM_HOST against these strings exactly, and a crash is written to
     * the local log file only when one of them matches.
     */
    private String[] debugHosts = {
            "http://192.168.0.196:3501/2/",
            "http://192.168.0.195:3500/2/"
    };
    public static final int UPLOAD_PICTURE_LOW = 400;
    public static final int UPLOAD_PICTURE_HIGH = 1600;
    public static final String PREF_KEY_INIT_PASSWD = "com.torlaren.hp_earlyeducations.init_password";
    public static final boolean VIDEO_PICKER_ENABLED = false;

    /**
     * If the stored debug-host preference is empty, the built-in default URL is used. Otherwise
     * the stored value is used as given, so "" gives the default and any non-empty string is taken
     * verbatim.
     */
    public static void initSystemHost(){
        String hostSet = getConfiguredHost();
        if(TextUtils.isEmpty(hostSet)){
            SYSTEM_HOST="https://api.host.example/1/";
        }
        else{
            SYSTEM_HOST=hostSet;
        }
    }
    public static void setSystemHost(String hostSet){
        SYSTEM_HOST=hostSet;
    }

    /**
     * Reads from the default preferences, with "" as the fallback, which initSystemHost treats as
     * "not configured".
     */
    private static String getConfiguredHost() {

        String host = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(com.renvizo.earlyEducation.tool.util.HybridUtil.KEY_DEBUG_HOST, "");
        return host;
    }

    /**
     * Assigned first in onCreate; almost every static helper in this class reads it.
     */
    public static Context context;//全局唯一上下文对象.
    /**
     * Assigned in onCreate. recordInstalledVersion and the crash handler read it, so both need
     * onCreate to have run.
     */
    public static SharedPreferences preferences;//应用的首选项
    public static SQLiteDatabase database;
    public static boolean isRunningForeground = false;
    public static boolean offlineModePrompted = false;

    public static boolean isGoogleServiceOnline = true;
    /**
     * Created when the class is initialised, so it binds to the Looper of the thread that loads
     * the class.
     */
    public static Handler handler = new Handler();
    /**
     * When true, the Initializer and the alarm and publish start/stop helpers are skipped.
     */
    public static boolean isTesting = false;
    /**
     * Seeded in afterPrivacyConfirmed and updated by NetChangeReceiver, which compares the new
     * state against this cached value to pick the event it posts.
     */
    public static boolean isWifi = false;
    public static boolean isNetAvailable = false;

        /**
         * SimpleDateFormat is not thread-safe; here it is used only inside the synchronized
         * writeCrashLog.
         */
        private static final SimpleDateFormat logTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static boolean isToShowNetworkConfirmDialog = true;

    /**
     * 语音工具类
     **/
    public static VoiceUtil voiceUtil = new VoiceUtil();
    /**
     * Registered in onCreate for connectivity broadcasts.
     */
    private NetChangeReceiver receiver = new NetChangeReceiver();
    @Override
    @TargetApi(9)
    public void onCreate() {
        super.onCreate();
        // Must come first, because the process check and every later static helper use this
        // context.
        context = getApplicationContext();

        //确保子进程没有初始化
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's entry by pid. If its name differs from the main package name,
        // ignoring case, onCreate returns and leaves every static except context unset in that
        // process. If the service or the process list is null, start-up continues.
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == android.os.Process.myPid()) {
                        if (!"com.torlaren.hp_earlyeducations".equalsIgnoreCase(info.processName)) {
                            ktlog.debug("Process name is different from package name, returned!");
                            return;
                        }
                        break;
                    }
                }
            }
        }
        // Must run before crashLogPath is built, because that path is derived from getAppDataDir.
        StorageUtil.initDirs(this);
        crashLogPath = StorageUtil.getAppDataDir() + "LogDir" + File.separator + "LOG.txt";

        // Turns on StrictMode only in debug builds, and only to log violations, not to stop on
        // them.
        if (SystemUtil.isDebugBuild() && SystemUtil.getSdkInt() >= 9) {
            ktlog.debug(SystemUtil.isDebugBuild() + "isDebug");
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .penaltyLog().build());
        }

        // Any failure while registering routes is printed and swallowed so that the rest of
        // onCreate still runs.
        try {
            Router.clearRoutes();
            Router.registerRoutes(KtRouterRegister.getRouterTable());
            Router.setAnimations(R.anim.pull_slide_left_in, R.anim.pull_slide_left_out);
            Router.setActivities(new Class[]{BaseActivity.class,BaseAppCompactActivity.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after context is set, because getConfiguredHost reads the default preferences
        // through it.
        initSystemHost();
        DebugUtils.init(context);
        ResIdLoader.getInstance(context);
        ResLoader.init(context);
        HztGlideModule.setCacheRoot(StorageUtil.getAppDataDir());
        KtToolManager.init(context,handler,"com.torlaren.hp_earlyeducations");
        NotificationManager.getInstance().initNKeys("earlyEducation", NKey.class);

        // 记录未处理的异常情况
        Thread.setDefaultUncaughtExceptionHandler(new HZTUncaughtExceptionHandler(
                Thread.getDefaultUncaughtExceptionHandler()));

        registerActivityLifecycleCallbacks(new ActLifecycleCallbacks());

        // preferences and database are set before afterPrivacyConfirmed can run, because that
        // method hands both to ToolManager.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);//建立app配置。
        database = DatabaseHelper.getInstance().getWritableDatabase();//创建数据库

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);

        EncryptionManager.getInstance().setEncodedPublicKey("TUlHZk1BMEdDU3FHU0liM0RRRUJBUVVBQTRHTkFEQ0JpUUtCZ1FDZDk0Qyt2NW9KUjhNcG9YSWpYRVZkZWZZU1YxcU0ySkFibVU1UkpsdWo5NDRLNjFlQmxPMG1RYlhHWmxoWmpRb2hkcUNEN0ZrbzFMS3hxYXNvWkhPSEdndTZ0UDFKVjZ2ZHdxZjRYbVFBdnZpSlVDWnhwbjdGVi83VEtROTVWb0czQjRBeUw1MUxLZFM0M21NM3pJZXhyeTRidVJCYUJjSm9FWkMreW63lT7l2dp2qx66");


        DialogConfig.setDefaultTheme(new DialogThemeBean("default_white",
                R.color.white, R.color.text333, R.color.text333, R.color.text999,R.color.primary)
        );

        // With no stored consent, the deferred setup waits until PrivacyDialogHelper calls
        // afterPrivacyConfirmed.
        if (PrivacyDialogHelper.isPrivacyAccepted(this)){
            afterPrivacyConfirmed();
        }
    }

    /**
     * Safe to call more than once, because the guard flag makes repeat calls return at once. For
     * example, onCreate calls it when consent is stored, and showPrivacyDialog calls it again on
     * the same path; the second call does nothing.
     */
    public static  void afterPrivacyConfirmed(){
        if (privacyConfirmed){
            return;
        }
        privacyConfirmed = true;
        Log.e("HZT","afterPrivacyConfirmed");
        ModuleManager.initModule(HztApp.context,"LOG_ZJ");
        // Hands over the statics set in onCreate, so onCreate must have run first.
        ToolManager.initialize(HztApp.context, HztApp.database, HztApp.preferences, HztApp.handler);

        OkHttpManager.getInstance().initClients();

        // Needs preferences, which onCreate set.
        recordInstalledVersion();

        if (!isTesting) {
            new Initializer().start();
        }
        StorageCleanHelper.startAutoClean();
        // Seeds the cached network flags so that the receiver's first broadcast is compared
        // against the real current state.
        isWifi = NetworkUtils.isWifi(context);//判断网络
        isNetAvailable = NetworkUtils.isNetworkAvailable(context);

        initBugly();
        PushConfigUtil.initPush();
        AKClickEReportManager.reportLoadEvent("1000000");
    }

    /**
     * Sorts each connectivity broadcast into one event. No connection gives NOT_AVAILABLE whatever
     * the Wi-Fi flag says. Cached Wi-Fi with a current non-Wi-Fi link gives CHANGE_TO_G, cached
     * non-Wi-Fi with a current Wi-Fi link gives CHANGE_TO_WIFI, and an unchanged link type gives
     * RECOVERED.
     */
    private class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the application context held in the static field, not the receiver's parameter.
            boolean isWifi = NetworkUtils.isWifi(HztApp.context);
            boolean isNet = NetworkUtils.isNetworkAvailable(HztApp.context);
            Object netChangeState = null;
            if (isNet == false){
                netChangeState =  NKey.NK_NETWORK_NOT_AVAILABLE;
            }else {
                if (!isWifi && HztApp.isWifi) {
                    netChangeState = NKey.NK_NETWORK_CHANGE_TO_G;
                } else if (isWifi && !HztApp.isWifi){
                    netChangeState = NKey.NK_NETWORK_CHANGE_TO_WIFI;
                }else {
                    netChangeState = NKey.NK_NETWORK_RECOVERED;
                }
            }
            // The cached flags are updated only after the comparison above, because they are the
            // "previous" side of that comparison.
            HztApp.isWifi = isWifi;
            HztApp.isNetAvailable = isNet;
            // Every broadcast posts under the single key NK_NETWORK_CHANGED, with the chosen state
            // as the payload.
            NotificationManager.getInstance().post(NKey.NK_NETWORK_CHANGED,netChangeState);
        }
    }

    @Override
    public void onTerminate() {
        NotificationManager.getInstance().unregister();
        //解除注册添加通知信息
        HztApp.stopPushAlarm();
        HztApp.stopPublishService();
        super.onTerminate();
    }

    public static void setForeground() {
        isRunningForeground = true;
    }

    /**
     * Moving to the background also sets offlineModePrompted to true.
     */
    public static void setBackground() {
        isRunningForeground = false;
        offlineModePrompted = true;
    }


    /**
     * The sub-methods check isTesting as well; this outer check only skips both and logs once.
     */
    public static void startAllBackgroundServices() {
        if (isTesting) {
            ktlog.debug("----Service not started because Testing ----");
            return;
        }

        startPushAlarm();
        startPublishService();
    }

    public static void startPushAlarm() {
        if (HztApp.isTesting) {
            ktlog.debug("----Push Service not started because Testing ----");
            return;
        }
        AlarmUtil.schedulePushAlarm();
    }

    public static void stopPushAlarm() {
        if (HztApp.isTesting) {
            ktlog.debug("----Push Service not stopped because Testing ----");
            return;
        }
        AlarmUtil.cancelPushAlarm();
    }

    public static void startPublishService() {
        if (isTesting) {
            ktlog.debug("----Push Service not started because Testing ----");
            return;
        }
        ktlog.debug("----Publish service started----");
    }

    public static void stopPublishService() {
        if (isTesting) {
            ktlog.debug("----Publish Service not stopped because Testing ----");
            return;
        }
        ktlog.debug("----Publish service stopped----");
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Keeps the stored version name and code in step with the running build. On first install it
     * stores the current values, and lastVer stays "1.0.0". Any later mismatch rewrites them, and
     * moving to "2.7.0" also clears the file-server data. For example, a stored "2.6.0" with a
     * current "2.7.0" clears that data and stores "2.7.0", while equal versions write nothing.
     */
    private static void recordInstalledVersion() {
        String ver = SystemUtil.getVersionName();
        int code = SystemUtil.getBuildNumber();

        String lastVer = "1.0.0";
        if (!preferences.contains("com.torlaren.hp_earlyeducations.installed_version.name")) {
            // 写入当前版本信息到首选项
            preferences.edit()
                    .putString("com.torlaren.hp_earlyeducations.installed_version.name", ver)
                    .putInt("com.torlaren.hp_earlyeducations.installed_version.code", code)
                    .commit();
        } else {
            lastVer = preferences.getString("com.torlaren.hp_earlyeducations.installed_version.name", lastVer);
        }

        if (!ver.equals(lastVer)) {
            // 如果版本变更了，则清除相关的内容
            if (ver.equals("2.7.0")) {
                cleanFileServerData();
            }

            preferences.edit()
                    .putString("com.torlaren.hp_earlyeducations.installed_version.name", ver)
                    .putInt("com.torlaren.hp_earlyeducations.installed_version.code", code)
                    .commit();
        }
    }

    /**
     * Exact, case-sensitive string match of SYSTEM_HOST against each entry in debugHosts.
     */
    private boolean isBuiltinHost() {
        for (String tmp : debugHosts) {
            if (SYSTEM_HOST.equals(tmp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set in onCreate, right after the app data directory has been initialised.
     */
    private String crashLogPath;

    /**
     * Appends one entry per crash: three blank lines, a timestamp, "E/CrashHandler", the message
     * and the stack trace. If the file is missing, it is created, and the counter is left alone.
     * Otherwise the stored write count goes up by one, and on reaching 5 it is stored as 0 and the
     * file is truncated. So from a stored 4, the next write truncates the file and stores 0.
     */
    private synchronized void writeCrashLog(String path, Throwable throwable, SharedPreferences pref) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        PrintWriter out = null;

        File logfile = new File(path);
        boolean exists = logfile.exists();
        boolean overwrite = false;

        // 如果文件不存在，则创建新的
        if (!exists) {
            try {
                File dir = logfile.getParentFile();
                // If the parent path is missing or is a plain file, it is deleted and recreated as
                // a directory so that createNewFile can succeed.
                if (!dir.exists() || dir.isFile()) {
                    dir.delete();
                    dir.mkdirs();
                }
                logfile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 文件已经存在时累计写入次数，每满5次删除重建
            int cnt = pref.getInt("com.torlaren.hp_earlyeducations.write_count", 0);
            ++cnt;
            if (cnt >= 5) {
                cnt = 0;
                overwrite = true;
            }
            pref.edit().putInt("com.torlaren.hp_earlyeducations.write_count", cnt).commit();
        }

        // 记录错误内容
        String time = logTimeFormat.format(Calendar.getInstance()
                .getTime());
        try {
            // The append flag is the opposite of overwrite, so a truncating write replaces the old
            // contents.
            fw = new FileWriter(logfile, !overwrite);
            bw = new BufferedWriter(fw);
            out = new PrintWriter(fw);

            // The header goes through bw and is flushed before the stack trace is written through
            // out. Both wrap the same FileWriter, so this order keeps the header above the trace
            // in the file.
            bw.append("\n\n\n").append(time).append('\n')
                    .append('E').append('/').append("CrashHandler").append('\n')
                    .append(throwable.getMessage()).append('\n');
            bw.flush();
            throwable.printStackTrace(out);
            out.flush();
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes all three writers and ignores any errors from closing.
            IOUtils.closeQuietly(fw);
            IOUtils.closeQuietly(bw);
            IOUtils.closeQuietly(out);
        }
    }

    /*自动异常处理*/
    private class HZTUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        /**
         * The handler that was installed before this one, taken at install time in onCreate. It
         * may be null.
         */
        private final Thread.UncaughtExceptionHandler defaultHandler;

        public HZTUncaughtExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            this.defaultHandler = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            ex.printStackTrace();
            // Writes to the local file only when SYSTEM_HOST is one of the debugHosts entries.
            if (isBuiltinHost()) {
                writeCrashLog(crashLogPath, ex, preferences);
            }

            // The counter cycles 1, 2, 0: a stored 2 becomes 3, which resets to 0. commit is
            // synchronous, so the value is saved before the earlier handler runs.
            int count = preferences.getInt("com.torlaren.hp_earlyeducations.unhandled_crash_count", 0) + 1;
            if (count >= 3) {
                count = 0;
            }
            preferences.edit().putInt("com.torlaren.hp_earlyeducations.unhandled_crash_count", count).commit();

            // Passes the exception on so that the earlier handler's behaviour still follows this
            // logging.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    /* 为了mulidex所加入的一个方法  */
    @Override
    protected void attachBaseContext(Context base) {
        // Installs the secondary dex files before the base context is attached, so classes from
        // them can load by the time onCreate runs.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    /**
     * Runs the launch-alert request on TaskPoolManager and casts its output to AppOpenTipBean. A
     * dialog is shown only when the tip is enabled and its message differs from the last one
     * saved. Any click saves the message, so the same tip is not shown again. For example, saved
     * "A" with server "A" shows nothing; server "B" shows the dialog, and a click saves "B".
     */
    public static void showAppOpenTip(Context context, TaskPoolManager.FreeManagerInterface fmi) {
        TaskPoolManager.execute(LoginProtocol.getLaunchAlert(), fmi, context, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object output) {
                showOpenTip((AppOpenTipBean) output);
            }

            public void showOpenTip(AppOpenTipBean appOpenTipBean) {
                if (appOpenTipBean.isEnabled()) {
                    SpfUtil spfUtil = new SpfUtil(context, DefineBaseActivity.SHARESPF_FIRST_TIME_SHOW);
                    String oldMsg = spfUtil.getString(DefineBaseActivity.SHARESPF_OLD_OPEN_TIP, "");
                    if (!appOpenTipBean.message.equals(oldMsg)) {
                        AppDialog.create(context)
                                .setMessage(appOpenTipBean.message)
                                .setButton(-1, Integer.valueOf(R.string.common_sure))
                                .setDialogClickListener(which -> saveOpenTipRead(spfUtil, appOpenTipBean, which))
                                .show();
                    }
                }
            }

            private void saveOpenTipRead(SpfUtil spfUtil, AppOpenTipBean appOpenTipBean, int which) {
                spfUtil.saveString(DefineBaseActivity.SHARESPF_OLD_OPEN_TIP, appOpenTipBean.message);
            }
        }, true);
    }

    /**
     * Marks this process as the one that uploads reports when its name equals the package name, or
     * when the name can't be read.
     */
    public static void initBugly() {
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取进程号对应的进程名
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline. The arguments there are NUL-separated, and
        // trim removes characters up to U+0020, NUL included, so trailing NULs are dropped. It
        // returns null on any read failure.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
