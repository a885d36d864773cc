/*
 * Static helpers that read device facts from the Android framework: IMEI, a readable device name,
 * the current locale, raw display size and a root check on two su paths. Failures are logged and
 * turned into neutral values (empty string, zero, false or the default locale) rather than thrown,
 * so callers can use the results directly. getDeviceName takes the user-set name from system
 * settings first and builds a manufacturer-plus-model name only when none is set.
 */
package com.calbedor.ta.proguard.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Compared against SDK_INT. 29 is the Android 10 API level, from which getImei stops trying to
     * read the IMEI.
     */
    private static final int ANDROID_10_API = 29;
    private static final String EMPTY = "";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }

        // The permission is checked before any telephony call, so a missing READ_PHONE_STATE grant
        // returns an empty string without logging.
        int check = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            return EMPTY;
        }

        // On API 29 and above this returns before touching TelephonyManager, so
        // readImeiFromTelephony only runs on API 28 or lower.
        if (Build.VERSION.SDK_INT >= ANDROID_10_API) {
            Logger.w("getImei: IMEI unavailable on Android 10+ for non-system apps.");
            return EMPTY;
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return EMPTY;
            }
            String imei = readImeiFromTelephony(tm);
            // getDeviceId on older APIs can yield null, which is turned into an empty string here.
            return imei != null ? imei : EMPTY;
        } catch (Exception e) {
            Logger.w("an exception threw when get IMEI", e);
            return EMPTY;
        }
    }

    @SuppressLint("HardwareIds")
    private static String readImeiFromTelephony(TelephonyManager tm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String imei = tm.getImei();
                if (!TextUtils.isEmpty(imei)) {
                    return imei;
                }
            } catch (Exception e) {
                Logger.w("getImei() failed, try slot 0", e);
            }
            try {
                String slotImei = tm.getImei(0);
                if (!TextUtils.isEmpty(slotImei)) {
                    return slotImei;
                }
            } catch (Exception e) {
                Logger.w("getImei(0) failed", e);
            }
            return EMPTY;
        }

        return tm.getDeviceId();
    }

    /**
     * Example: with no user-set name, MANUFACTURER "acme" and MODEL "X1" give "Acme X1". MODEL
     * "Acme X1" already starts with the manufacturer case-insensitively, so it is returned
     * unchanged.
     */
    public static String getDeviceName(Context context) {
        String systemName = readSystemDeviceName(context);
        if (!TextUtils.isEmpty(systemName)) {
            return systemName;
        }
        return buildManufacturerModelName();
    }

    public static Locale getCurrentLocale(Context context) {
        try {
            // From API 24 the first entry of the configuration's locale list is used; earlier
            // versions read the single legacy locale field. A null context throws inside the try,
            // so the result falls back to Locale.getDefault().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales().get(0);
            }
            return context.getResources().getConfiguration().locale;
        } catch (Exception e) {
            Logger.w("getCurrentLocale(Context context)", e);
            return Locale.getDefault();
        }
    }

    /**
     * Reads system-level resources, so no Context is needed. Any exception gives 0.
     */
    public final static int getDisplayWidth() {
        try {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            Logger.w("an exception threw when get display width", e);
        }
        return 0;
    }

    public final static int getDisplayHeight() {
        try {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            Logger.w("an exception threw when get display height", e);
        }
        return 0;
    }

    /**
     * Only checks for an su file at two fixed system paths. An exception during the check is
     * logged and treated as not rooted.
     */
    public static boolean isRooted() {
        try {
            if ((new File("/system/bin/su").exists()) || (new File("/system/xbin/su").exists())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.w("an exception threw when check device if rooted", e);
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // private
    // -------------------------------------------------------------------------

    private static String readSystemDeviceName(Context context) {
        if (context == null) {
            return EMPTY;
        }
        // On API 25+ Settings.Global.DEVICE_NAME is tried first, then the System "device_name"
        // key. If both are empty or the lookup throws, EMPTY is returned, which makes
        // getDeviceName fall back to the Build fields.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
            String name = Settings.System.getString(context.getContentResolver(), "device_name");
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Exception e) {
            Logger.w("readSystemDeviceName failed", e);
        }
        return EMPTY;
    }

    /**
     * An empty model gives an empty result, and an empty manufacturer gives the model alone. The
     * prefix test lower-cases both with Locale.ROOT, so case mapping does not change with the
     * device locale.
     */
    private static String buildManufacturerModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return EMPTY;
        }
        if (TextUtils.isEmpty(manufacturer)) {
            return model;
        }
        String lowerManufacturer = manufacturer.toLowerCase(Locale.ROOT);
        String lowerModel = model.toLowerCase(Locale.ROOT);
        if (lowerModel.startsWith(lowerManufacturer)) {
            return model;
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Upper-cases only the first character and leaves the rest as is: "acme" becomes "Acme", and
     * "ACME" stays "ACME". Null or empty input is returned unchanged.
     */
    private static String capitalize(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.length() == 1) {
            return value.toUpperCase(Locale.ROOT);
        }
        return value.substring(0, 1).toUpperCase(Locale.ROOT) + value.substring(1);
    }
}
