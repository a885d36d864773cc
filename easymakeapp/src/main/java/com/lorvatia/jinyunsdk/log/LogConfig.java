/*
 * Gates android.util.Log behind one static flag. Each method checks the flag first, so while it is
 * off a call does nothing beyond that check.
 */
package com.lorvatia.jinyunsdk.log;

import android.util.Log;

/**
 * The SDK's log switch: nothing is logged until setEnabled(true).
 */
public class LogConfig {
    /**
     * Shared by every caller in the process and false until set.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LogConfig.enabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        if (enabled) Log.e(tag, msg, e);
    }
}
