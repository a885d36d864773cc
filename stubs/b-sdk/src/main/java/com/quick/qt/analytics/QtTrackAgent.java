// Stand-in for the QuickTracking analytics SDK (com.quick.qt.analytics): writes each tracking call to the log.
package com.quick.qt.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class QtTrackAgent {
    private static final String TAG = "QtTrackAgent";

    public static void enableFragmentPageCollection(boolean enable) {
        Log.d(TAG, "fragment page collection " + enable);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params, String pageName) {
        Log.d(TAG, "event " + eventId + " on " + pageName + " " + params);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void setPageProperty(Context context, String pageName, Map<String, Object> properties) {
        Log.d(TAG, "page property " + pageName + " " + properties);
    }

    public static void onProfileSignIn(String userId) {
        Log.d(TAG, "sign in " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }

    public static void registerGlobalProperties(Context context, Map<String, Object> properties) {
        Log.d(TAG, "global properties " + properties);
    }

    public static void skipMe(Object page, String pageName) {
        Log.d(TAG, "skip page " + page.getClass().getSimpleName());
    }
}
