/*
 * Formats durations and epoch times as text. Duration helpers format with Locale.US; the date
 * helpers use the device's default locale and time zone.
 */
package cn.com.ralvazo.widget.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeKits {

    /**
     * seconds as "mm:ss" (parts 2) or "hh:mm:ss" (parts 3), e.g. 75 with 2 gives "01:15".
     */
    public static String formatDuration(long seconds, int parts) {
        long h = seconds / 3600;
        // With two parts the minutes are not wrapped at the hour: 3700 seconds gives 61 minutes
        // and shows as "61:40". With three parts the hours split out, giving "01:01:40".
        long m = parts < 3 ? seconds / 60 : seconds % 3600 / 60;
        long s = seconds % 60;
        return parts < 3 ? String.format(Locale.US, "%02d:%02d", m, s)
                : String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * Milliseconds are cut down to whole seconds, so 1999 ms shows as "00:01".
     */
    public static String formatDurationMs(long ms, int parts) {
        return formatDuration(ms / 1000, parts);
    }

    /**
     * epoch ms as "yyyy-MM-dd"
     */
    public static String formatDurationYHM(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    /**
     * epoch ms as "yyyy-MM-dd HH:mm"
     */
    public static String formatDurationYHMHM(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(ms));
    }

    /**
     * Compares year and day of year, each in its own Calendar's time zone; the time of day is
     * ignored.
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
