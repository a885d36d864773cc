/*
 * Reads the platform's status_bar_height dimension by name; 0 when the resource is missing.
 */
package com.drabetro.common;

import android.content.Context;

public class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
