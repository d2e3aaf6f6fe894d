/*
 * Static logging helper that writes to Android's Log under one shared tag and can mirror each
 * entry to a listener. Each logging method finds the calling frame with getCallerInfo, builds one
 * line with formatMessage, writes it at its own priority, then hands the same line to
 * notifyListener. The tag, the enabled and level gates and logListener are static, so every caller
 * and thread shares them.
 */
package kt.api.ui.Logger;

import android.util.Log;

/**
 * 打印日志、控制台日志、日志级别、异常堆栈跟踪工具类
 *
 */
public class ktlog {
    private static boolean enabled = true;
    /**
     * Android log tag used for every write; the per-call tag argument only goes into the message
     * text.
     */
    private static String tag = "LogUtils";//默认tag
    private static int level = Log.VERBOSE;

    /**
     * Optional observer, called synchronously on the logging thread after each write; null means
     * no mirroring.
     */
    public static ILogMsgInterface logListener = null;

    /**
     * Replaces the shared tag for all later writes from any thread; it is also the fallback file
     * name in getCallerInfo.
     */
    public static void setTag(String tag_) {
        tag = tag_;
    }

    /**
     * Walks the current stack from the top and returns the first frame that is not native, not in
     * Thread (such as getStackTrace itself) and not in ktlog, which is the code that called the
     * logger. The result is {file name, or tag when the frame has none, "[ thread::method:line
     * ]"}; if every frame is skipped it returns {tag, ""}.
     */
    @SuppressWarnings("null")
    private static String[] getCallerInfo() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(ktlog.class.getName())) {
                continue;
            }

            String fileName = st.getFileName();
            if (fileName == null) {
                fileName = tag;
            }
            return new String[]{fileName, "[ " + Thread.currentThread().getName() + "::" + st.getMethodName() + ":" + st.getLineNumber() + " ]"};
        }
        return new String[]{tag, ""};
    }

    /**
     * Example: tag2 Net, caller {Main.java, [ main::onCreate:42 ]} and msg hi give Net --
     * Main.java : [ main::onCreate:42 ] -- hi; with tag2 null the Net -- prefix is dropped. The
     * local tag shadows the static field.
     */
    private static String formatMessage(String tag2, String[] caller, String msg) {
        String tag = null;
        if (tag2 == null) {
            tag = caller[0];
        } else {
            tag = tag2 + " -- " + caller[0];
        }

        String log = tag + " : " + caller[1] + " -- " + msg;
        return log;
    }

    /**
     * Listeners get the caller's tag, which may be null, and the already formatted line, so they
     * see the same text as logcat.
     */
    private static void notifyListener(int priority, String tag, String msg,
                                       Throwable t) {
        if (logListener != null) {
            logListener.onLog(priority, tag, msg, t);
        }
    }

    /*
     * info级别日志
     */
    public static void info(Object obj) {
        info(null, obj);
    }

    public static void info(String tag, Object obj) {
        if ((!enabled) || (level > Log.INFO)) {
            return;
        }
        String[] caller = getCallerInfo();
        String log = formatMessage(tag, caller, describe(obj));
        Log.i(ktlog.tag, log);
        notifyListener(Log.INFO, tag, log, null);
    }

    /*
     * debug级别日志
     */
    public static void debug(Object obj) {
        debug(null, obj);
    }

    public static void debug(String tag, Object obj) {
        if ((!enabled) || (level > Log.INFO)) {
            return;
        }
        String[] caller = getCallerInfo();
        String log = formatMessage(tag, caller, describe(obj));
        Log.d(ktlog.tag, log);
        notifyListener(Log.DEBUG, tag, log, null);
    }

    /*
     * verbose级别日志
     */
    public static void verbose(Object obj) {
        verbose(null, obj);
    }

    public static void verbose(String tag, Object obj) {
        if ((!enabled) || (level > Log.INFO)) {
            return;
        }
        String[] caller = getCallerInfo();
        String log = formatMessage(tag, caller, describe(obj));
        Log.v(ktlog.tag, log);
        notifyListener(Log.VERBOSE, tag, log, null);
    }

    /*
     * warn级别日志
     */
    public static void warn(Object obj) {
        warn(null, obj);
    }

    public static void warn(String tag, Object obj) {
        if ((!enabled) || (level > Log.INFO)) {
            return;
        }
        String[] caller = getCallerInfo();
        String log = formatMessage(tag, caller, describe(obj));
        Log.w(ktlog.tag, log);
        notifyListener(Log.WARN, tag, log, null);
    }

    /*
     * error级别日志
     */
    public static void error(Object obj) {
        error(null, obj);
    }

    public static void error(String tag, Object obj) {
        if ((!enabled) || (level > Log.INFO)) {
            return;
        }
        String[] caller = getCallerInfo();
        String log = formatMessage(tag, caller, describe(obj));
        Log.e(ktlog.tag, log);
        notifyListener(Log.ERROR, tag, log, null);
    }

    /*
     * 获取异常堆栈信息并写到日志中
     */
    public static void logException(Throwable ex) {
        logException(null, "Exception: ", ex);
    }

    /**
     * The single string becomes the message text, not a prefix.
     */
    public static void logException(String tag, Throwable ex) {
        logException(null, tag, ex);
    }

    /**
     * tag2 is the prefix and tag is the message text; the throwable goes to Log.e, which appends
     * its stack trace, and to the listener.
     */
    public static void logException(String tag2, String tag, Throwable ex) {
        if ((!enabled) || (level > Log.INFO)) {
            return;
        }
        String[] caller = getCallerInfo();
        String log = formatMessage(tag2, caller, tag);
        Log.e(ktlog.tag, log, ex);
        notifyListener(Log.ERROR, tag2, log, ex);
    }

    /**
     * Renders null as the text null instead of throwing, so any object, null included, can be
     * logged.
     */
    private static String describe(Object obj) {
        if (null == obj) {
            return "null";
        }
        return obj.toString();
    }

    public static void setLevel(int level_) {
    }

    /**
     * Receives the Log priority constant, the caller's tag (null for one-argument calls), the
     * formatted line and a throwable that is null except from logException.
     */
    public interface ILogMsgInterface {
        public abstract void onLog(int priority, String tag, String msg,
                                   Throwable t);
    }

}
