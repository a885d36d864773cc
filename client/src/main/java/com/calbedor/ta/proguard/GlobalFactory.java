/*
 * init must run first: it sets up GlobalImmutable, then the api, storage and uploader that the
 * getters return. Before init, each getter returns null.
 */
package com.calbedor.ta.proguard;

import android.content.Context;

import com.calbedor.ta.TAConfigure;

/**
 * Holds the SDK's single instances of device data, storage, uploader and server api.
 */
public class GlobalFactory {
    private static IApi sApi;
    private static IDataStorage sDataStorage;
    private static IDataUpload sDataUpload;

    /**
     * Calling init again replaces all three instances and GlobalImmutable's instance.
     */
    static void init(Context context, TAConfigure configure) {
        GlobalImmutable.init(context, configure);
        sApi = new IApi();
        sDataStorage = new TaDataStorage(context);
        sDataUpload = new TaDataUpload();
    }

    public static IApi getApi() {
        return sApi;
    }

    public static IDataStorage getDataStorage() {
        return sDataStorage;
    }

    public static IDataUpload getDataUpload() {
        return sDataUpload;
    }
}
