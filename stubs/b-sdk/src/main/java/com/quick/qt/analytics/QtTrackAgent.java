// Stand-in for the QuickTracking analytics SDK (com.quick.qt.analytics): writes each tracking call to the log and hands
// events to the app's dev tools (com.quick.qt.analytics.middle.DevLog) when the app has them, as the SDK does.
package com.quick.qt.analytics;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import org.json.JSONObject;

public class QtTrackAgent {
    private static final String TAG = "QtTrackAgent";
    /** DevLog.sendJson of the app's dev tools, null when the app has none. */
    private static final Method SEND_JSON = sendJson();

    private static Method sendJson() {
        try {
            return Class.forName("com.quick.qt.analytics.middle.DevLog").getMethod("sendJson", String.class, String.class, Object.class);
        } catch (ReflectiveOperationException e) {
            Log.d(TAG, "no dev tools: " + e);
            return null;
        }
    }

    public static void enableFragmentPageCollection(boolean enable) {
        Log.d(TAG, "fragment page collection " + enable);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d(TAG, "event " + eventId + " " + params);
        record(eventId, params, null);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params, String pageName) {
        Log.d(TAG, "event " + eventId + " on " + pageName + " " + params);
        record(eventId, params, pageName);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
        record("$$_page_end", null, pageName);
    }

    /** The event as the SDK reports it to the dev tools: id, local uuid, page and properties. */
    private static void record(String id, Map<String, Object> params, String pageName) {
        if (SEND_JSON == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject().put("id", id).put("uuid", UUID.randomUUID().toString()).put("page_name", pageName)
                    .put("ts", System.currentTimeMillis()).put("cusp", params == null ? null : new JSONObject(params));
            SEND_JSON.invoke(null, "", "applog_event_receive", event);
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            Log.d(TAG, "event not handed to the dev tools: " + e);
        }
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
