package com.calbedor.ta;

import android.content.Context;

import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSUserAccount;
import com.calbedor.ta.proguard.TAService;
import com.calbedor.ta.proguard.utils.Logger;

import java.util.Map;

/**
 * Entry point of the TA analytics SDK. Until init has succeeded, getRecorder hands out a recorder
 * that drops everything; until startCollect, the service itself drops everything.
 */
public class TAController {
    private static TAService sService;
    private static final IRecorder EMPTY_RECORDER = new IRecorder() {
        @Override
        public void onPageStart(String pageName) {
        }

        @Override
        public void onPageEnd(String pageName, Map<String, Object> params) {
        }

        @Override
        public void onEvent(String eventCode, Map<String, Object> event) {
        }

        @Override
        public void onEvent(TRSAccountEventType accountEventType, TRSUserAccount userAccount) {
        }
    };

    public interface Action {
        void call();
    }

    /**
     * Main thread of the main process only; a refused init is logged and leaves the SDK off.
     */
    public static void init(Context context, TAConfigure configure) {
        try {
            TAService.checkIfCouldInitSDK(context, configure);
            sService = new TAService(context, configure);
        } catch (Exception e) {
            Logger.e("TA init failed.", e);
        }
    }

    public static boolean startCollect() {
        return sService != null && sService.startCollect();
    }

    public static IRecorder getRecorder() {
        return sService != null ? sService : EMPTY_RECORDER;
    }

    /**
     * Reports a changed device id; action runs once the server took it.
     */
    public static void updateSMDeviceId(String deviceId, Action action) {
        if (sService != null) {
            sService.setWMNewDeviceId(deviceId, action);
        }
    }
}
