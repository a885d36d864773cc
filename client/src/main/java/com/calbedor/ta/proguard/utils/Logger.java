/*
 * Static logging facade over android.util.Log with an SDK tag and a separate developer tag. Each
 * logging method is wrapped in a try so that logging never throws into callers, and all of them go
 * through logInternal. logInternal writes to Logcat only when Log.isLoggable allows the level for
 * the tag, and forwards the call to an optional interceptor either way. SDK-tag messages get a
 * fixed prefix from buildMsg. Developer-tag messages are sent unchanged and also need
 * LOG_FOR_DEVELOPER.
 */
package com.calbedor.ta.proguard.utils;

import android.util.Log;

/**
 * SDK 调试日志门面。
 */
public final class Logger {

    private static final String TAG = "ta-log";
    private static final String TAG_DEVELOPER = "MJLog";

    /**
     * LOG_ENABLE is a compile-time constant that gates every logging method.
     */
    public static final boolean LOG_ENABLE = true;
    public static final boolean DETAIL_ENABLE = false;
    /** 开发者日志开关。 */
    public static boolean LOG_FOR_DEVELOPER = true;

    /**
     * Receives each call that reaches logInternal, including those Logcat filters out.
     */
    private static LogInterceptor sLogInterceptor;

    private Logger() {
    }

    private static String buildMsg(String msg) {
        // Example: "boom" becomes "() ] _____ boom". A null msg becomes the text "null" through
        // string concatenation.
        return "() ] _____ " + msg;
    }

    public static void v(String msg) {
        try {
            if (LOG_ENABLE) {
                logInternal(Log.VERBOSE, TAG, buildMsg(msg), null);
            }
        } catch (final Exception e) {
            // nothing
        }
    }

    public static void d(String msg) {
        try {
            if (LOG_ENABLE) {
                logInternal(Log.DEBUG, TAG, buildMsg(msg), null);
            }
        } catch (final Exception e) {
            // nothing
        }
    }

    public static void i(String msg) {
        try {
            if (LOG_ENABLE) {
                logInternal(Log.INFO, TAG, buildMsg(msg), null);
            }
        } catch (final Exception e) {
            // nothing
        }
    }

    public static void w(String msg) {
        try {
            if (LOG_ENABLE) {
                logInternal(Log.WARN, TAG, buildMsg(msg), null);
            }
        } catch (final Exception e) {
            // nothing
        }
    }

    public static void w(String msg, final Exception e) {
        try {
            if (LOG_ENABLE) {
                logInternal(Log.WARN, TAG, buildMsg(msg), e);
            }
        } catch (final Exception ex) {
            // nothing
        }
    }

    public static void e(String msg) {
        try {
            if (LOG_ENABLE) {
                logInternal(Log.ERROR, TAG, buildMsg(msg), null);
            }
        } catch (final Exception e) {
            // nothing
        }
    }

    public static void e(String msg, final Exception e) {
        try {
            // A null exception is passed to the one-argument form, which gives the same output as
            // logging with a null throwable.
            if (e == null) {
                e(msg);
                return;
            }
            if (LOG_ENABLE) {
                logInternal(Log.ERROR, TAG, buildMsg(msg), e);
            }
        } catch (final Exception ex) {
            // nothing
        }
    }

    public static void iForDeveloper(String msg) {
        try {
            // Developer messages skip buildMsg, so they appear in Logcat without the prefix.
            if (LOG_ENABLE && LOG_FOR_DEVELOPER) {
                logInternal(Log.INFO, TAG_DEVELOPER, msg, null);
            }
        } catch (final Exception e) {
            // nothing
        }
    }

    public static void eForDeveloper(String msg, final Exception e) {
        try {
            if (LOG_ENABLE && LOG_FOR_DEVELOPER) {
                logInternal(Log.ERROR, TAG_DEVELOPER, msg, e);
            }
        } catch (final Exception ex) {
            // nothing
        }
    }

    public static void setLogInterceptor(LogInterceptor interceptor) {
        sLogInterceptor = interceptor;
    }

    /**
     * 清除日志拦截器。
     */
    public static void clearLogInterceptor() {
        sLogInterceptor = null;
    }

    public static LogInterceptor getLogInterceptor() {
        return sLogInterceptor;
    }

    // -------------------------------------------------------------------------
    // private
    // -------------------------------------------------------------------------

    private static boolean isLevelEnabled(int level, String tag) {
        // Unknown levels count as enabled. By default Log.isLoggable allows INFO and above, so
        // VERBOSE and DEBUG are dropped from Logcat unless the tag's log level property is
        // lowered.
        switch (level) {
            case Log.VERBOSE:
                return Log.isLoggable(tag, Log.VERBOSE);
            case Log.DEBUG:
                return Log.isLoggable(tag, Log.DEBUG);
            case Log.INFO:
                return Log.isLoggable(tag, Log.INFO);
            case Log.WARN:
                return Log.isLoggable(tag, Log.WARN);
            case Log.ERROR:
                return Log.isLoggable(tag, Log.ERROR);
            default:
                return true;
        }
    }

    /**
     * The Logcat call is picked by level, using the throwable variant when a throwable is given. A
     * level outside the five cases writes nothing to Logcat but still reaches the interceptor.
     */
    private static void logInternal(int level, String tag, String msg, Throwable throwable) {
        if (isLevelEnabled(level, tag)) {
            switch (level) {
                case Log.VERBOSE:
                    if (throwable != null) {
                        Log.v(tag, msg, throwable);
                    } else {
                        Log.v(tag, msg);
                    }
                    break;
                case Log.DEBUG:
                    if (throwable != null) {
                        Log.d(tag, msg, throwable);
                    } else {
                        Log.d(tag, msg);
                    }
                    break;
                case Log.INFO:
                    if (throwable != null) {
                        Log.i(tag, msg, throwable);
                    } else {
                        Log.i(tag, msg);
                    }
                    break;
                case Log.WARN:
                    if (throwable != null) {
                        Log.w(tag, msg, throwable);
                    } else {
                        Log.w(tag, msg);
                    }
                    break;
                case Log.ERROR:
                    if (throwable != null) {
                        Log.e(tag, msg, throwable);
                    } else {
                        Log.e(tag, msg);
                    }
                    break;
            }
        }
        // The field is read once into a local, so a concurrent clearLogInterceptor between the
        // null check and the call cannot lead to a call on null.
        LogInterceptor interceptor = sLogInterceptor;
        if (interceptor != null) {
            interceptor.onLog(level, tag, msg, throwable);
        }
    }

    /** 日志旁路回调。 */
    public interface LogInterceptor {
        /**
         * Gets the same level, tag and final text (prefixed for SDK-tag calls) as Logcat, plus a
         * throwable that may be null. An exception thrown here is swallowed by the logging method
         * that called it.
         */
        void onLog(int level, String tag, String msg, Throwable throwable);
    }
}
