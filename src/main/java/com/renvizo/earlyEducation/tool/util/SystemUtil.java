/*
 * Holds process-wide helpers: SDK level checks, a started-Activity counter that callers raise and
 * lower to tell whether the app is in the background, a delayed soft-keyboard toggle, device and
 * package queries, and fixed build values. A static initializer runs on first use of the class. It
 * reads the release channel from the manifest meta-data for the package name returned by
 * getAppPackageName, then sets the logger level from isDebugBuild, so HztApp.context must already
 * be set.
 */
package com.renvizo.earlyEducation.tool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvizo.earlyEducation.codes.HztApp;

import kt.api.ui.Logger.ktlog;

public class SystemUtil {

    public static int defaultFlag = 1;

    public static int levelTwo = 2;
    public static int levelThree = 3;
    public static int levelFour = 4;
    public static int levelFive = 5;
    public static int levelSix = 6;

    public static int levelTen = 10;

    public static int levelEight = 8;
    public static int levelNine = 9;

    public static int levelEleven = 11;
    public static int levelTwelve = 12;
    public static int levelThirteen = 13;

    /**
     * Stays meaningful only if every increment is paired with a decrement; zero means no Activity
     * is counted as started.
     */
    private static int startedCount = 0;                 //正在活动的Activity计数器
    private static int focusCount = 0;

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**API10以上，Android2.3*/
    public static boolean supportsApiTen() {
        // GINGERBREAD_MR1 is API 10, so this gives the same answer as isGingerbreadMr1OrLater.
        return getSdkInt() >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    public static boolean isGingerbreadMr1OrLater() {
        return getSdkInt() >= 10;
    }

    public static void incrementFocusCount() {
        focusCount ++;
    }

    public static void decrementFocusCount() {
        focusCount --;
    }

    public static void incrementStartedCount() {
        startedCount ++;
    }

    public static void decrementStartedCount() {
        startedCount --;
    }

    //检测应用是否退到后台运行
    public static boolean isAppInBackground() {
        // Reports background purely from the counter, so a missed incrementStartedCount call makes
        // the app look backgrounded.
        boolean inBackground = startedCount == 0;

        ktlog.info("is app running background = " + inBackground);

        return inBackground;
    }

    @Deprecated
    public static void toggleSoftInputDelayed(final Context context) {
        // A zero delay still defers the toggle to a later turn of the main loop, after the current
        // UI work finishes; the service comes from the application context, not the argument.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) HztApp.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                if(imm.isActive()) {
                    // 切换软键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 0);
    }

    /*
        获取系统信息
        返回对应的字符串
     */
    public static String getDeviceInfo() {
        // Joined with semicolons as model;release;sdk, e.g. a device on Android 10 yields
        // "<model>;10;29".
        return android.os.Build.MODEL+";"+android.os.Build.VERSION.RELEASE+";"+android.os.Build.VERSION.SDK_INT;
    }

    private static final String releaseChannel;

    static {
        // Runs once, when the class is first touched; a null application context here fails class
        // initialization.
        PackageManager packageManager = HztApp.context.getPackageManager();
        assert packageManager != null;

        String channel = "RELEASE_CHANNEL";

        try {
            ApplicationInfo info = packageManager.getApplicationInfo(
                    getAppPackageName(), PackageManager.GET_META_DATA
            );

            // Any failure, including a missing package or absent meta-data bundle, is swallowed
            // and leaves the fallback value in place.
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
        }

        // A null or empty meta-data value also falls back, so releaseChannel is never empty.
        releaseChannel = channel != null && channel.length() > 0
                ? channel : "RELEASE_CHANNEL";

        ktlog.setLevel(isDebugBuild() ? 2 : 5);
    }

    /**是否安装APP*/
    public static boolean isPackageInstalled(Context context, String packageName) {
        if(packageName == null || "".equals(packageName))
            return false;

        ApplicationInfo info;

        try {
            info = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return info != null;
    }

    /**判断EditView是否可以滑动*/
    public static boolean canScrollVertically(EditText editText) {
        int offset = editText.getScrollY();
        // Scrollable range is the laid-out text height minus the visible content height: layout
        // 500, view 300, paddings 20 and 20 gives 500 - 260 = 240.
        int range = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        if (range == 0) {
            return false;
        }

        // With range 240 and scrollY 0, 0 < 239 holds, so true; when text is shorter, e.g. range
        // -40 at scrollY 0, both tests fail and the result is false.
        return offset > 0 || offset < range - 1;
    }


    public static String getAppPackageName() {
        return "com.torlaren.hp_earlyeducations";
    }

    public static int getBuildNumber() {
        return 13;
    }

    public static String getVersionName() {
        return "1.1.0";
    }

    public static boolean isDebugBuild() {
        return false;
    }
}
