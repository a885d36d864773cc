package com.drabetro.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Common {

    /**
     * Server times come in seconds, local ones in milliseconds; anything below 10^11 is taken as
     * seconds.
     */
    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    public static long getCurrentTimeMS() {
        return System.currentTimeMillis();
    }

    public static String dateTimeToStr(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String dateWithTConvertStr(long time, String format) {
        return dateTimeToStr(new Date(toMillis(time)), format);
    }

    public static String dateWithTConvertStrYYMMdd(long time) {
        return dateWithTConvertStr(time, "yyyy-MM-dd");
    }

    /**
     * Two digits for clock fields: 5 gives "05".
     */
    public static String getCountdownNum(long num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * 12345 gives "1.2万"; below 10000 the number itself.
     */
    public static String friendlyPv(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.getDefault(), "%.1f万", count / 10000f);
    }

    /**
     * Within a minute "刚刚", within an hour "N分钟前", within a day "N小时前", else the date.
     */
    public static String getTimeFormatText(long time, Context context) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return dateTimeToStr(new Date(millis), "yyyy-MM-dd");
    }
}
