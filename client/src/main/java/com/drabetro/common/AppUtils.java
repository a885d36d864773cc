/*
 * Reads the installed app's version code and display label from the package manager.
 */
package com.drabetro.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives 0, the lowest possible version.
            return 0;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
