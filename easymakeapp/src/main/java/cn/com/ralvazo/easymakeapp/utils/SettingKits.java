/*
 * Keeps app-wide settings and one-time flags in the SharedPreferences file named by SP_NAME,
 * through SPUtils. Most settings are getter and setter pairs over one key, and each getter's
 * default decides first-run behaviour. The one-shot tips default to true, and their "showed"
 * methods store false so each appears once. openApp compares the stored launch version with the
 * installed versionCode at start-up and keeps the result in the static isUpdate flag for the rest
 * of the process.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.widget.tools.SPUtils;

/**
 * 设置相关
 * <p>
 */
public class SettingKits {

    final static String SP_NAME = "app_setting";
    /**
     * Set only by openApp and never cleared in this class, so once true it stays true until the
     * process ends.
     */
    static boolean isUpdate = false;

    /**
     * Example: a stored 30 with an installed 31 sets isUpdate; with no stored value the
     * Integer.MAX_VALUE default means a first install never counts as an update. The current
     * version is written every time, so the next launch compares against it.
     */
    public static void openApp(Context context) {
        int lastVersion = SPUtils.getInt(context, SP_NAME, "last_launcher_version", Integer.MAX_VALUE);
        int curVersion;
        try {
            curVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, nothing is stored and isUpdate is left unchanged.
            return;
        }
        if (curVersion > lastVersion) {
            isUpdate = true;
        }
        SPUtils.putInt(context, SP_NAME, "last_launcher_version", curVersion);
    }

    public static boolean isUpdate() {
        return isUpdate;
    }


    public static boolean openPush(Context context) {
        // Push counts as on unless setPush(false) has been saved.
        return SPUtils.getBoolean(context, SP_NAME, "is_push", true);
    }

    /**
     * 推送设置
     *
     * @param context
     * @param isOpen
     */
    public static void setPush(Context context, boolean isOpen) {
        SPUtils.putBoolean(context, SP_NAME, "is_push", isOpen);
    }

    /**
     * 进入APP是否显示默认置顶
     */
    public static boolean justShowDefaultTop(Context context) {
        // False until setShowDefaultTop stores true.
        return SPUtils.getBoolean(context, SP_NAME, "show_first_default", false);
    }

    public static void setShowDefaultTop(Context context, boolean show) {
        SPUtils.putBoolean(context, SP_NAME, "show_first_default", show);
    }

    /**
     * 是否可以第一次默认置顶
     *
     * @param context
     * @return
     */
    public static boolean canShowDefaultTop(Context context) {
        // True until notCanShowDefaultTop stores false; nothing in this class sets it back to
        // true.
        return SPUtils.getBoolean(context, SP_NAME, "can_first_default", true);
    }

    public static void notCanShowDefaultTop(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "can_first_default", false);
    }

    /**
     * 上次启动显示更新的日期
     *
     * @param context
     * @return
     */
    public static String getShowUpdateDate(Context context) {
        // Returns null if no date was ever stored; the string's format is whatever
        // setShowUpdateDate was given.
        return SPUtils.getString(context, SP_NAME, "show_update_date", null);
    }

    public static void setShowUpdateDate(Context context, String showUpdateDate) {
        SPUtils.putString(context, SP_NAME, "show_update_date", showUpdateDate);
    }

    /**
     * 显示头部首页云端tip
     *
     * @param context
     * @return
     */
    public static boolean showTopCloudTip(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "top_cloud_tip", true);
    }

    public static void showedTopCloudTip(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "top_cloud_tip", false);
    }

    /**
     * 是否显示二维码指引
     *
     * @param context
     * @return
     */
    public static boolean showQRGuide(Context context) {
        // Without QR support the guide is never shown, whatever the stored flag says.
        if (!AppStyle.supportQRCode()) {
            return false;
        }
        return SPUtils.getBoolean(context, SP_NAME, "show_qr_guide", true);
    }


    public static void showedQRGuide(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "show_qr_guide", false);
    }


    /**
     * 显示关注update列表tip
     *
     * @param context
     * @return
     */
    public static boolean showAttentionCloudTip(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "attention_cloud_tip", true);
    }

    public static void showedAttentionCloudTip(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "attention_cloud_tip", false);
    }

    /**
     * 字号大小
     *
     * @param context
     * @return
     */
    public static int getFontSize(Context context) {
        // Used as an index into UrlBuilder.fontSizes, so stored values must stay within 0 to 4;
        // the default 2 maps to "default".
        return SPUtils.getInt(context, SP_NAME, "font_size", 2);
    }

    public static void setFontSize(Context context, int fontSize) {
        SPUtils.putInt(context, SP_NAME, "font_size", fontSize);
    }

    /**
     * 首次进入云端页 只引导一次
     *
     * @param context
     * @return
     */
    public static boolean isFirstOpenCloud(Context context) {
        return SPUtils.getBoolean(context, SP_NAME, "first_open_cloud", true);
    }

    public static void openedCloud(Context context) {
        SPUtils.putBoolean(context, SP_NAME, "first_open_cloud", false);
    }

    /**
     * 最新勾选咨询频道的索引
     *
     * @param context
     */
    public static void saveLastRongmeiIndex(Context context, int lastIndex) {
        SPUtils.putInt(context, SP_NAME, "rongmei_index", lastIndex);
    }

    public static int getLastRongmeiIndex(Context context) {
        // Defaults to 0 when no index has been saved.
        return SPUtils.getInt(context, SP_NAME, "rongmei_index", 0);
    }

    /**
     * 显示二维码引导的最新引导版本
     */
    public static final int SHOW_MRCODE_GUIDE_VERSION = 30;


}
