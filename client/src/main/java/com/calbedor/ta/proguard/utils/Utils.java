/*
 * Static helpers: locale-fixed formatting, map reads that tolerate null, and a check for whether
 * this is the app's main process.
 */
package com.calbedor.ta.proguard.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {

    public static String formatString(String format, Object... args) {
        // Locale.US keeps digits and separators in ASCII whatever the device language.
        return String.format(Locale.US, format, args);
    }

    /**
     * e.g. 20240131235959.
     */
    public static String formatTaTime(long time) {
        // A new SimpleDateFormat is made on each call because that class isn't thread-safe. The
        // device's time zone applies.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(time));
    }

    /**
     * The value as a string, "" when the map or the value is missing.
     */
    public static String getSafeString(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * True in the process named after the package, false in its other processes.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as not the main process.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    // The current process is found by pid. A process named like package:push has a
                    // different name and gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
