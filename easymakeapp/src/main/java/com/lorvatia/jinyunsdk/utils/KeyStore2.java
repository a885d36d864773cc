package com.lorvatia.jinyunsdk.utils;

import android.content.Context;
import android.util.Base64;

/**
 * Keeps the last public key from the server in the app's preferences.
 */
public class KeyStore2 {
    private static final String SP_NAME = "jinyunsdk_key";
    private static final String KEY = "pub_key";

    /**
     * The saved key, or null if none was saved.
     */
    public static byte[] load(Context context) {
        String saved = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY, null);
        return saved == null ? null : Base64.decode(saved, Base64.NO_WRAP);
    }

    public static void save(Context context, byte[] key) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
    }
}
