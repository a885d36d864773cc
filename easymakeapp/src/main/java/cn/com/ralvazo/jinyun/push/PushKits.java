/*
 * Static helpers that choose a push provider by device maker and keep each provider's token in the
 * "jy_push" preferences under the type "1000", "1100" or "1200". Huawei push serves HUAWEI
 * devices, Xiaomi push serves Xiaomi devices and Tencent XG serves all others. registerPush asks
 * the provider for a token, and the matching receiver then uploads and saves it. disablePush stops
 * the provider, unregisters the saved token from the server and clears it. Receivers also use
 * isSystemNotificationEnabled to gate messages and popupPushNews to show them.
 */
package cn.com.ralvazo.jinyun.push;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.widget.tools.SPUtils;
import cn.com.ralvazo.widget.vedioview.JCMediaPlayerListener;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayerManager;

import com.huawei.android.pushagent.api.PushManager;
import com.tencent.android.tpush.XGPushManager;
import com.tjmntv.jincloud.ui.PushDialogActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PushKits {

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Passed to every server register and unregister call; the shown code never sets it to true.
     */
    public static boolean isDebug = false;

    private static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";

    public static void disablePush(Context context) {
        String type;
        // Maker matching ignores case, so "HUAWEI" and "Huawei" select the same branch.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            type = "1000";
            //华为关闭消息接收
            PushManager.enableReceiveNormalMsg(context, false);
            PushManager.enableReceiveNotifyMsg(context, false);
        } else if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            type = "1100";
            //小米关闭推送
            MiPushClient.disablePush(context.getApplicationContext());
        } else {
            type = "1200";
            //信鸽反注册
            XGPushManager.unregisterPush(context.getApplicationContext());
        }
        //服务器反注册
        EMSdk.unregisterPushToken(type, SPUtils.getString(context, "jy_push", type, null), isDebug, null);
        // This runs after the stored token was read for the unregister call above; running it
        // first would send a null token to the server.
        savePushToken(context, type, null);
    }

    public static String getPushToken(Context context, String pushType) {
        return SPUtils.getString(context, "jy_push", pushType, null);
    }

    public static boolean isSystemNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final String pkg = context.getApplicationContext().getPackageName();
        final int uid = appInfo.uid;
        Class<?> appOpsClass = null;
        try {
            // Checks the notification app-op through reflection: OP_POST_NOTIFICATION is read as a
            // static int (the Integer.class argument is ignored for a static field), and
            // checkOpNoThrow is invoked with this app's uid and package.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Any reflection failure is printed and treated as disabled, so registerPush then requests
        // no token.
        return false;
    }

    public static void popupPushNews(Context context, PushNews news) {
        if (news == null) {
            return;
        }
        //全屏播放时不显示
        JCMediaPlayerListener jcvd = JCVideoPlayerManager.getCurrentJcvdOnSecondFloor();
        // No popup is shown while a video is playing full screen.
        if (jcvd != null && jcvd.getScreenType() == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        // The dialog opens only while MainActivity.activity is set and the app is in the
        // foreground; otherwise the news is dropped.
        if (MainActivity.activity != null && CommonKits.isAppOnForeground(context)) {
            PushDialogActivity.startMe(context, news);
        }
    }

    public static void registerPush(Context context){
        // Registration needs both the notification permission and the app's push setting; if
        // either is off, nothing is requested.
        if (isSystemNotificationEnabled(context) && SettingKits.openPush(context)) {
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                //手机为华为手机 调用华为方法获取token
                  Log.d("华为推送排查","registerPush: 设备为华为设备，开始获取华为token ");
                PushManager.requestToken(context.getApplicationContext());
            } else if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                //手机为小米手机 调用小米的方法获取token
                  Log.d("华为推送排查","registerPush: 设备为小米设备，开始获取小米官方token ");
                MiPushClient.registerPush(context, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
            } else {
                //其他设备调用信鸽推送的获取token方法
                  Log.d("华为推送排查","registerPush: 设备为其他设备，开始获取信鸽官方token ");
                XGPushManager.registerPush(context.getApplicationContext());
            }
        }
    }

    public static void savePushToken(Context context, String pushType, String token) {
        // All tokens share one preferences file keyed by push type, so each provider keeps a
        // single token at a time.
        SPUtils.putString(context, "jy_push", pushType, token);
    }
}
