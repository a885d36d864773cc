/*
 * Screen metrics, dp/px conversion and a stable device id. Both conversions use the display
 * density and round by adding 0.5 before truncating.
 */
package com.drabetro.common;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Example: 10 dp at density 2.75 is 27.5, plus 0.5, which gives 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        // Example: 28 px at density 2.75 is about 10.18, plus 0.5, which gives 10 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * ANDROID_ID, or a random id made once and kept when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
            id = helper.getKeyStringValue("device_id", "");
            if (TextUtils.isEmpty(id)) {
                // With the dashes removed the id is 32 hex characters; it is stored under
                // device_id, so later calls return the same value.
                id = UUID.randomUUID().toString().replace("-", "");
                helper.saveKey("device_id", id);
            }
        }
        return id;
    }
}
