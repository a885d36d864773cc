package com.drabetro.common;

public class Util {
    private static long sLastClickTime;

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     * True when this click comes within intervalMs of the last one that was let through.
     */
    public static synchronized boolean isFastClick(int intervalMs) {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < intervalMs) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
