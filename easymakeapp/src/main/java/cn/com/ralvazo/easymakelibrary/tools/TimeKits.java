/*
 * Estimates server time. Before any sync it returns the device clock. After a sync it returns the
 * last server time plus the monotonic time elapsed since then: a server time of 1,000,000 synced
 * at elapsed 5,000 gives 1,003,000 at elapsed 8,000.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import android.os.SystemClock;

public class TimeKits {
    static long serverTime = -1;
    static long lastDeviceTime = -1;

    public static long getCurrentTime() {
        if (serverTime < 0) {
            return System.currentTimeMillis();
        }
        else {
            //上次同步的服务器时间 + 此后经过的设备时间 = 当前时间
            return (SystemClock.elapsedRealtime() - lastDeviceTime) + serverTime;
        }
    }

    public static void updateServerTime(long time) {
        serverTime = time;
        lastDeviceTime = SystemClock.elapsedRealtime();
    }
}
