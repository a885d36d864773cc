package com.lorvatia.jinyunsdk.utils;

/**
 * Addresses of the SDK's server.
 */
public class UrlConfig {
    private static final String HOST = "http://iptv.lorvatia.example/jinyunsdk/";

    public static String getPubKeyUrl() {
        return HOST + "pubKey";
    }

    public static String getRequestUrl() {
        return HOST + "playUrl";
    }

    /**
     * Channel, radio and programme lists: action names the list.
     */
    public static String getProgramUrl(String action) {
        return HOST + action;
    }
}
