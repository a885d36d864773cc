/*
 * Process-wide event fields. init builds the single instance from the configure and the stored
 * device id, and put then copies the app key, mp id, device id and device facts into each event
 * map. A separate static flag holds whether collecting is on and needs no instance.
 */
package com.calbedor.ta.proguard;

import android.content.Context;
import android.os.Build;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.proguard.utils.DeviceUtils;
import com.calbedor.ta.proguard.utils.IDUtils;

import java.util.Map;

/**
 * Values that stay the same for every event of the process: the app, the SDK and the device.
 */
public class GlobalImmutable {
    private static GlobalImmutable sInstance;
    /**
     * volatile, so a change made on one thread is seen by the others at once.
     */
    private static volatile boolean sCollectEnabled;
    private final Context mContext;
    private final String mAppKey;
    private final long mMpId;
    /**
     * volatile because ensureDeviceId or setUuid can replace it after construction while other
     * threads read it in put.
     */
    private volatile String mUuid;

    private GlobalImmutable(Context context, TAConfigure configure) {
        mContext = context.getApplicationContext();
        mAppKey = configure.appKey();
        mMpId = configure.mpId();
        mUuid = IDUtils.getTADeviceId(mContext, false);
    }

    static void init(Context context, TAConfigure configure) {
        sInstance = new GlobalImmutable(context, configure);
    }

    public static GlobalImmutable get() {
        return sInstance;
    }

    public static boolean isCollectEnabled() {
        return sCollectEnabled;
    }

    public static void setCollectEnabled(boolean enabled) {
        sCollectEnabled = enabled;
    }

    /**
     * Reads the stored device id again and starts the background check that it still matches
     * this device.
     */
    public static void ensureDeviceId() {
        GlobalImmutable gi = get();
        if (gi != null) {
            gi.mUuid = IDUtils.getTADeviceId(gi.mContext, true);
        }
    }

    /**
     * Adds the common fields to an event.
     */
    public static void put(Map<String, Object> data) {
        GlobalImmutable gi = get();
        // Before init, or with no map, nothing is added.
        if (gi == null || data == null) {
            return;
        }
        data.put("mpId", gi.mMpId);
        data.put("appKey", gi.mAppKey);
        data.put("uuid", gi.mUuid);
        data.put("os", "Android");
        data.put("ov", Build.VERSION.RELEASE);
        // The SDK version is fixed in code, not read from the build.
        data.put("sv", "2.2.0");
        data.put("dm", Build.MODEL);
        // Screen size as width x height, for example 1080x2340.
        data.put("sr", DeviceUtils.getDisplayWidth() + "x" + DeviceUtils.getDisplayHeight());
        data.put("lang", DeviceUtils.getCurrentLocale(gi.mContext).toString());
    }

    public Context context() {
        return mContext;
    }

    public long mpId() {
        return mMpId;
    }

    public String uuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }
}
