package com.lorvatia.jinyunsdk.utils.urlCache;

import android.content.Context;

/**
 * Settings of the play-address cache; the app keeps the defaults.
 */
public class UrlCacheConfig {
    private static UrlCacheConfig instance;

    public static synchronized UrlCacheConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UrlCacheConfig();
        }
        return instance;
    }
}
