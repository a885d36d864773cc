/*
 * Each instance wraps the same private preferences file, opened through the application context.
 * The typed saveKey overloads write one value each, and the typed getters read it back with the
 * caller's default. A list is stored as a JSON string under its key, so only
 * getArrayListStringValue turns it back into a list.
 */
package com.drabetro.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One preferences file for the whole app. Lists are kept as a JSON array string.
 */
public class SharedPreferencesHelper {
    /**
     * Changing this name leaves all earlier saved values behind in the old file.
     */
    private static final String FILE_NAME = "cloud_blob_preferences";
    private final SharedPreferences mPreferences;

    private SharedPreferencesHelper(Context context) {
        // Using the application context keeps a helper from holding on to an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Cheap to call: the system keeps one preferences object per file.
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public void saveKey(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void saveKey(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void saveKey(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void saveKey(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void saveKey(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public void saveKey(String key, List<String> value) {
        saveKey(key, JSON.toJSONString(value));
    }

    public String getKeyStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getKeyBooleanValue(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public int getKeyIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public float getKeyFloatValue(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    /**
     * An absent or unreadable list gives an empty one.
     */
    public ArrayList<String> getArrayListStringValue(String key) {
        try {
            // A missing key yields "[]", which parses to an empty list; a key that holds another
            // type throws on getString and lands in the catch below.
            List<String> list = JSON.parseArray(getKeyStringValue(key, "[]"), String.class);
            // When parseArray gives null, the caller still gets an empty, modifiable list.
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
