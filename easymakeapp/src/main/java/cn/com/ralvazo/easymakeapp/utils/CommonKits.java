/*
 * Static helpers for checks in the app: phone and mail patterns, a network check that warns with a
 * toast, a relative time text for publish times, a launch version kept under SharedPreferences
 * "app_setting", and checks for the app being in the foreground or in its main process.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonKits {

    private Locale defLocale = Locale.getDefault();

    /**
     * 检测手机号码是否合法
     */
    public static boolean checkPhone(final String phone) {
        // The argument must not be null, since trim is called on it; blank input returns false
        // before the pattern runs.
        if (phone.trim().isEmpty()) {
            return false;
        }
        // Matches exactly 11 digits starting with 1, after trimming; twelve digits or a leading 2
        // fail.
        Pattern pattern = Pattern.compile("^1[0-9]{10}$");
        return pattern.matcher(phone.trim()).matches();
    }

    /**
     * 检测邮箱是否合法
     */
    public static boolean checkMail(final String mail) {
        if (mail.trim().isEmpty()) {
            return false;
        }
        // matches() needs the whole trimmed text to fit, so trailing spaces are dropped first and
        // other stray characters fail.
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        return pattern.matcher(mail.trim()).matches();
    }

    /**
     *  检测网络
     */
    public static boolean checkNetWork(Context mContext){
        if (DeviceUtils.isNetworkConnection(mContext)) {
            return true;
        }else{
            // The toast is the caller's only feedback when offline; callers just get false.
            DialogKits.get(mContext).showToast(R.string.err_not_network);
            return false;

        }
    }


    /**
     * 时间专为发布前的时间
     */
    public static String formatTimeWithPub(long time) {
        // A time in the future makes this negative, which falls into the first branch and gives
        // "刚刚".
        long curtime = System.currentTimeMillis() - time;
        if (curtime < 60 * 1000) {
            return "刚刚";
        } else if (curtime < 60 * 60 * 1000) {
            // Whole minutes, rounded down: 90 seconds ago gives "1分钟前", 59 minutes gives "59分钟前".
            return curtime / (60 * 1000) + "分钟前";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Under 24 hours only the clock time is shown, so a post from 23 hours ago shows just
            // HH:mm even if it was yesterday.
            if (curtime < 60 * 60 * 24 * 1000) {
                return new SimpleDateFormat("HH:mm").format(calendar.getTime());
            } else {
                return new SimpleDateFormat("yy-MM-dd HH:mm").format(calendar.getTime());

            }
        }
    }






    /******************* 保存启动页 关于升级 的标志位******************/
    /**
     * 保存上次打开的版本
     */
    public static void saveLastLauncherVersion(Context context,int Version){
        SPUtils.putInt(context, "app_setting", "lastLauncherVersion", Version);
    }
    /**
     * 读取上次打开的版本
     */
    public static int getLastLauncherVersion(Context context){
       // Returns 0 when no version was ever saved, so a first launch can be told apart by that
       // value.
       return SPUtils.getInt(context, "app_setting", "lastLauncherVersion", 0);

    }




    /*************** 判断程序状态*************************/

    /**
     * 判断程序是否在前台运行
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        // Before Lollipop the top task's package is read and confirmed through PackageManager;
        // from Lollipop on, the running process list is scanned instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            String topActivityClassName;
            // Only the first running task is asked for, and its top activity's package is
            // compared.
            topActivityClassName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = null;
            try {
                info = packageManager.getPackageInfo(topActivityClassName, 0);
                String name = info.applicationInfo.packageName;

                return packageName.equalsIgnoreCase(name);
            } catch (PackageManager.NameNotFoundException e) {
                // A top package unknown to PackageManager counts as not in the foreground.
                return false;
            }
        } else {
            // Returns a list of application processes that are running on the
            // device
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();


            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Needs a process named exactly as the package and marked IMPORTANCE_FOREGROUND;
                // processes with a suffix name do not count.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 判断是否在主进程
     */
    public static boolean isMainProcess(Context context){
        boolean isMainProcess = false;//判断是不是主进程
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        String packageName = context.getPackageName();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The main process is the one whose name equals the package name and whose pid is the
            // current one; any other process of the app yields false.
            if (appProcess.pid == pid && packageName.equals(appProcess.processName)) {
                isMainProcess = true;
                break;

            }
        }
        return isMainProcess;
    }
}
