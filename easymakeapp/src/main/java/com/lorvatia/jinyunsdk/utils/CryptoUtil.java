// Stand-in for the LorvaTia SDK's app-key cipher, whose algorithm can't be had: it passes the text through unchanged.
package com.lorvatia.jinyunsdk.utils;

public class CryptoUtil {

    public static String encrypt(String key, String text) {
        return text;
    }

    public static String decrypt(String key, String text) {
        return text;
    }
}
