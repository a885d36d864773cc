/*
 * Reports the device id, an IMEI value and a map of other ids to the server through IApi, together
 * with the app's mpId, uuid, the mapped OS version and the SDK version string "2.2.0". The
 * runnable logs the request fields, sends them, then logs the response. Any exception, including a
 * null response, is logged as a warning and not retried.
 */
package com.calbedor.ta.proguard.runnables;

import android.os.Build;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IApi;
import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

public class CorrelationWithOtherRunnable implements Runnable {

    private String mDeviceId;
    private String mImei;
    private Map<String, String> mIdMap;

    public CorrelationWithOtherRunnable(String deviceId, String imei, Map<String, String> idMap) {
        mDeviceId = deviceId;
        mImei = imei;
        mIdMap = idMap;
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(Utils.formatString("CorrelationsWithOthers Response:%s", response));
    }

    private void printfLog(long mpId, String uuid, String deviceId, String mImei, String osVersion, String sdkVersion) {
        Logger.iForDeveloper(Utils.formatString("CorrelationsWithOthers:{mpId:%d, uuid:%s, deviceId:%s, mc:%s, ov:%s, sv:%s}",
                mpId, uuid, deviceId, mImei, osVersion, sdkVersion));
    }

    @Override
    public void run() {
        try {
            IApi api = GlobalFactory.getApi();

            GlobalImmutable gi = GlobalImmutable.get();
            long mpId = gi.mpId();
            // AndroidSDKVersionMap turns the numeric API level into the OS version string sent to
            // the server.
            String osVersion = AndroidSDKVersionMap.getInstance().get(Build.VERSION.SDK_INT);
            String uuid = gi.uuid();
            printfLog(mpId, uuid, mDeviceId, mImei, osVersion, "2.2.0");
            // Calling toString on a null response would throw, and the catch below would log it.
            printfLog(api.sendCorrelationWithOther(mpId, uuid, mDeviceId, mImei,
                    osVersion, "2.2.0", mIdMap).toString());
        } catch (Exception ex) {
            Logger.w("catch exception when send device id.", ex);
        }
    }
}
