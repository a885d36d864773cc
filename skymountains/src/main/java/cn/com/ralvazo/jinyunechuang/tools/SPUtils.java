/*
 * Thin wrappers over private SharedPreferences files chosen by name. Writes use apply, so a read
 * right after sees the new value while the disk write happens later.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，name 为文件名
 */
public class SPUtils {

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return getSharedPreferences(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply returns before the disk write. If the process dies before the write ends, the
        // change can be lost.
        getSharedPreferences(context, name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        // SharedPreferences.getBoolean throws ClassCastException if the key holds a value of
        // another type.
        return getSharedPreferences(context, name).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        getSharedPreferences(context, name).edit().putBoolean(key, value).apply();
    }
}
