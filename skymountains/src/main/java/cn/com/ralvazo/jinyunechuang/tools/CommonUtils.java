/*
 * Stateless helpers for phone and email checks, app version lookups, relative and clock-style time
 * strings, runtime permission checks, package presence checks and image URL building. The time
 * helpers use the millisecond constants declared here.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Accepts an optional prefix of 0, 86, +86 or 17951, then one of the listed three-digit starts
     * and eight more digits, making eleven digits after the prefix.
     */
    static Pattern PATTERN_MOBILE = Pattern.compile("^(0|(\\+)?86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$");

    public static final long SECOND = 1000;
    public static final long MINUTES = SECOND * 60;
    public static final long HOUR = MINUTES * 60;
    public static final long DAY = HOUR * 24;

    /** 校验是否是手机号 */
    public static boolean checkMobileNo(String mobileNo) {
        // A null mobileNo makes matcher throw a NullPointerException.
        Matcher m = PATTERN_MOBILE.matcher(mobileNo);
        return m.matches();
    }

    /** 获取app版本号 */
    public static int getAppVersionCode(Context context) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /** 获取app版本名称 */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isEmail(String strEmail) {
        Matcher m = Patterns.EMAIL_ADDRESS.matcher(strEmail);
        return m.matches();
    }

    /**
     * Differences under a minute give "刚刚", and so do timestamps in the future. Differences under
     * an hour give whole minutes, so 150 seconds ago gives "2分钟前".
     */
    public static String formatTime(long timeMillis) {
        long now = System.currentTimeMillis();
        long long_time = now - timeMillis;
        String time;
        if (long_time < CommonUtils.MINUTES) {// 刚刚
            time = "刚刚";
        } else if (long_time < CommonUtils.HOUR) {// 多少分钟前
            time = long_time / CommonUtils.MINUTES + "分钟前";
        } else {// 时间戳
            SimpleDateFormat format;
            // Within 24 hours the day of year is compared with today's: the same day shows HH:mm,
            // otherwise MM-dd.
            if (long_time < CommonUtils.DAY) {
                Calendar c = Calendar.getInstance();
                int day_of_year = c.get(Calendar.DAY_OF_YEAR);
                c.setTimeInMillis(timeMillis);
                if (day_of_year == c.get(Calendar.DAY_OF_YEAR)) {
                    format = new SimpleDateFormat("HH:mm");
                } else {
                    format = new SimpleDateFormat("MM-dd");
                }
            } else {
                format = new SimpleDateFormat("MM-dd");
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeMillis);
            time = format.format(c.getTime());
        }
        return time;
    }

    /** 格式化时长 */
    public static String formatDuration(long duration) {
        // duration is in seconds: 3725 splits into 5 s, 2 min and 1 h, giving "01:02:05". Under an
        // hour the hour part is left out, as in "02:05".
        String ret;
        if (duration < 0) {
            ret = "00:00";
        } else {
            int iSecond = (int) (duration % 60);
            duration /= 60;
            int iMinute = (int) (duration % 60);
            ret = getNumberString(iMinute, 2) + ":" + getNumberString(iSecond, 2);

            duration /= 60;
            if (duration > 0) {
                ret = getNumberString((int) duration, 2) + ":" + ret;
            }
        }
        return ret;
    }

    /**
     * 将数字转换成数字字符串
     *
     * @param num 要转换的数字
     * @param weishu 位数
     * @return
     */
    static String getNumberString(int num, int weishu) {
        String ret = String.valueOf(num);

        // Left-pads with zeros to weishu characters, so (7, 2) gives "07"; longer values are
        // returned unchanged.
        if (ret.length() < weishu) {
            for (int i = ret.length(); i < weishu; i++) {
                ret = "0" + ret;
            }
        }

        return ret;
    }

    /**
     * api 23权限检查
     */
    public static String[] checkPermission(Context context, String... perms) {
        String[] ret;
        // Returns null for a null perms array. Otherwise it returns only the permissions not yet
        // granted, so an empty array means all of them were granted.
        if (null == perms) {
            ret = null;
        } else {
            List<String> nooverList = new ArrayList<>();
            for (String pm : perms) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, pm)) {
                    nooverList.add(pm);
                }
            }
            ret = new String[nooverList.size()];
            ret = nooverList.toArray(ret);
        }
        return ret;
    }

    /**
     * 检测是否安装某个包名的app
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Any NameNotFoundException means the package is absent and yields false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {}
        return false;
    }

    /**
     * 返回图片url
     */
    public static String getImageUrl(String url, int w, int h) {
        // A non-empty url is URI-encoded and wrapped in a request to the fixed image service, with
        // fit=true and the given width and height. An empty or null url is returned as is.
        return TextUtils.isEmpty(url) || TextUtils.isEmpty("http://images.example:7070/eimage/") ? url : "http://images.example:7070/eimage/" + "get?fit=true" + "&url=" + Uri.encode(url) + "&w=" + w
                + "&h=" + h;
    }

}
