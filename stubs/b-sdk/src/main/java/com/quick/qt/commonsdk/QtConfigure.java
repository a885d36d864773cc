// Stand-in for the QuickTracking analytics SDK (com.quick.qt.commonsdk): keeps the settings it is given and logs them.
package com.quick.qt.commonsdk;

import android.content.Context;
import android.util.Log;

public class QtConfigure {
    private static final String TAG = "QtConfigure";
    private static boolean logEnabled;

    public static void setCustomDomain(String primaryDomain, String standbyDomain) {
        Log.d(TAG, "domain " + primaryDomain + " / " + standbyDomain);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void enableSDKMonitor(boolean enable) {
        Log.d(TAG, "sdk monitor " + enable);
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) Log.d(TAG, "preInit " + appKey + " " + channel);
    }

    /**
     * Only logs, and only after setLogEnabled(true); the real SDK starts collecting here.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) Log.d(TAG, "init " + appKey + " " + channel + " " + deviceType);
    }
}
