package com.renvizo.earlyEducation.tool.util;

import kt.api.ui.Logger.ktlog;

/** A trace point: logs where it was reached from. */
public class HztDebugUtil {

    public static void trigger() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        ktlog.debug("HztDebugUtil", stack.length > 3 ? stack[3].toString() : "trigger");
    }
}
