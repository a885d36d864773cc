/*
 * Sends a device-id change (old id and new id) to the server with mpId, uuid, OS version and SDK
 * version "2.2.0". A failed send stores the runnable in a static field so it can be run again
 * later. Any non-successful response is turned into an exception so it takes the same failure path
 * as a network error.
 */
package com.calbedor.ta.proguard.runnables;

import android.os.Build;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IApi;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

public class SendDeviceIdRunnable implements Runnable {

    private String mOldDeviceId;
    /**
     * Static, so every constructor call overwrites it for all instances. run() sends the value set
     * most recently, and SendWMDeviceIdRunnable reads it too.
     */
    public static String mDeviceId;
    /**
     * Holds the last failed instance. It is cleared at the start of each run and set again on
     * failure.
     */
    public static volatile SendDeviceIdRunnable sCachedFailedSendDeviceIdRunnable;

    public SendDeviceIdRunnable(String oldDeviceId, String deviceId) {
        mOldDeviceId = oldDeviceId;
        mDeviceId = deviceId;
    }

    @Override
    public void run() {
        try {
            sCachedFailedSendDeviceIdRunnable = null;

            IApi api = GlobalFactory.getApi();
            GlobalImmutable gi = GlobalImmutable.get();
            long mpId = gi.mpId();
            String osVersion = AndroidSDKVersionMap.getInstance().get(Build.VERSION.SDK_INT);
            String uuid = gi.uuid();
            printfLog(mpId, mOldDeviceId, mDeviceId, uuid, osVersion, "2.2.0");
            Response response = api.sendDeviceId(mpId, uuid, osVersion, "2.2.0", mOldDeviceId, mDeviceId);
            printfLog(response.toString());
            if (!response.isSuccessful()) {
                throw new Exception("response code:" + response.code());
            }
        } catch (Exception ex) {
            // Stores this instance so the send can be retried. The old id is kept, but the new id
            // is read from the shared static field.
            sCachedFailedSendDeviceIdRunnable = this;
            Logger.w("catch exception when send device id.", ex);
        }
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(Utils.formatString("SendDeviceId:%s", response));
    }

    private void printfLog(long mpId, String oldDeviceId, String deviceID, String uuid, String osVersion, String sdkVersion) {
        Logger.iForDeveloper(Utils.formatString("SendDeviceId:{mpId: %d, oldDeviceId:%s, deviceId:%s, uuid:%s, os:%s, sv:%s}",
                mpId, oldDeviceId, deviceID, uuid, osVersion, sdkVersion));
    }
}
