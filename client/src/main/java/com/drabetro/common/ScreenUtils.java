/*
 * Passes screen width, height and status bar height on to DeviceUtils and StatusBarHelper, so both
 * sets of callers get the same values.
 */
package com.drabetro.common;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight(context);
    }
}
