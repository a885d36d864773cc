package com.lorvatia.jinyunsdk.utils.urlCache;

import android.content.Context;

/**
 * The play-address cache, run with the config set on it.
 */
public class UrlCacheManager {
    private static UrlCacheManager instance;
    private UrlCacheConfig config;

    public static synchronized UrlCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new UrlCacheManager();
        }
        return instance;
    }

    public void setConfig(UrlCacheConfig config) {
        this.config = config;
    }
}
