/*
 * Filled once when the class loads, and read through getInstance.
 */
package com.calbedor.ta.proguard.utils;

import java.util.HashMap;

/**
 * API level to Android version name, e.g. 29 to "10".
 */
public class AndroidSDKVersionMap extends HashMap<Integer, String> {
    private static final AndroidSDKVersionMap INSTANCE = new AndroidSDKVersionMap();

    private AndroidSDKVersionMap() {
        String[] names = {"5.0", "5.1", "6.0", "7.0", "7.1", "8.0", "8.1", "9", "10", "11", "12", "12L", "13", "14", "15"};
        for (int i = 0; i < names.length; i++) {
            // Index 0 maps to level 21, so the 15 names cover levels 21 through 35. Any other
            // level gives null from get.
            put(21 + i, names[i]);
        }
    }

    public static AndroidSDKVersionMap getInstance() {
        return INSTANCE;
    }
}
