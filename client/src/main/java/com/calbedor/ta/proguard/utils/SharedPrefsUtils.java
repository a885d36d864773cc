/*
 * Thin getters and setters over the default SharedPreferences of a given context. Each setter
 * opens a new editor, puts one key and commits it.
 */
package com.calbedor.ta.proguard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The SDK's values in the app's default preferences, written synchronously.
 */
public class SharedPrefsUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getStringPreference(Context context, String key) {
        // A missing key gives null.
        return prefs(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        // commit writes to disk before it returns, and its boolean result is dropped, so a failed
        // write goes unnoticed.
        prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        // Reading a key that was stored as another type throws ClassCastException instead of
        // returning the default.
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setIntegerPreference(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }
}
