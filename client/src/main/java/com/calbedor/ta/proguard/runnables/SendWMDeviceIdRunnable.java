/*
 * Sends an updated id with mpId, uuid, OS version and the device id last stored in
 * SendDeviceIdRunnable.mDeviceId. On success it runs an optional follow-up action. A failure of
 * the send, a non-successful response or an exception from the action stores this runnable in a
 * static field for a later retry.
 */
package com.calbedor.ta.proguard.runnables;

import android.os.Build;

import com.calbedor.ta.TAController;
import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.IApi;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

public class SendWMDeviceIdRunnable implements Runnable {

    private String mNewWMDeviceId;
    /**
     * Separate from the field of the same name in SendDeviceIdRunnable. It is cleared at each run
     * and set on failure.
     */
    public static volatile SendWMDeviceIdRunnable sCachedFailedSendDeviceIdRunnable;
    private TAController.Action action;

    public SendWMDeviceIdRunnable(String newWMDeviceId, TAController.Action action) {
        mNewWMDeviceId = newWMDeviceId;
        this.action = action;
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
            printfLog(mpId, mNewWMDeviceId, uuid, osVersion, "2.2.0");
            Response response = api.updateWMDeviceId(mpId, uuid, osVersion, "2.2.0", SendDeviceIdRunnable.mDeviceId, mNewWMDeviceId, "imei---imei");
            printfLog(response.toString());
            if (!response.isSuccessful()) {
                throw new Exception("response code:" + response.code());
            }
            // The action runs only after a successful response. If it throws, the whole runnable
            // is stored for retry and the request will be sent again.
            if (action != null) {
                action.call();
            }
        } catch (Exception ex) {
            sCachedFailedSendDeviceIdRunnable = this;
            Logger.w("catch exception when send device id.", ex);
        }
    }

    private void printfLog(String response) {
        Logger.iForDeveloper(Utils.formatString("SendDeviceId:%s", response));
    }

    /**
     * The uuid argument fills both the wmDeviceId and uuid slots of the log line.
     */
    private void printfLog(long mpId, String newWMDeviceId, String uuid, String osVersion, String sdkVersion) {
        Logger.iForDeveloper(Utils.formatString("updateWMDeviceId:{mpId: %d, newWMDeviceID:%s, wmDeviceId:%s, uuid:%s, os:%s, sv:%s}",
                mpId, newWMDeviceId, uuid, uuid, osVersion, sdkVersion));
    }
}
