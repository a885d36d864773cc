/*
 * Reads and writes single SharedPreferences values by file name and key, opening the file in
 * private mode on every call. Nothing is cached in this class, and each put commits its own
 * separate edit.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name and key.
 */
public class SPUtils {

    /**
     * Every getter and setter passes spName straight through here, so two different names are two
     * separate preference files.
     */
    static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Getters return defValue when the key is missing. A key stored under another type makes the
     * framework throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        return sp(context, spName).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String spName, String key, int defValue) {
        return sp(context, spName).getInt(key, defValue);
    }

    public static long getLong(Context context, String spName, String key, long defValue) {
        return sp(context, spName).getLong(key, defValue);
    }

    public static String getString(Context context, String spName, String key, String defValue) {
        return sp(context, spName).getString(key, defValue);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp(context, spName).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String spName, String key, int value) {
        sp(context, spName).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String spName, String key, long value) {
        sp(context, spName).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String spName, String key, String value) {
        sp(context, spName).edit().putString(key, value).apply();
    }
}
