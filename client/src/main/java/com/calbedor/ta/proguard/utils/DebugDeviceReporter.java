/*
 * Sends a one-off self-debug request with the device model and display name to the backend, but
 * only after it checks that a configuration exists, collection has started, debug mode is on and a
 * global context is available. Each failed check logs a warning and returns without any network
 * call. The request goes through the shared API object with the stored mp id and uuid. The reply
 * is only logged: nothing is returned to the caller or stored.
 */
package com.calbedor.ta.proguard.utils;

import android.os.Build;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.http.HttpClient;
import com.calbedor.ta.proguard.http.Response;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * 自调试设备上报。
 */
public final class DebugDeviceReporter {

    private DebugDeviceReporter() {
    }

    /**
     * The checks run in a fixed order, so the first unmet precondition decides which warning is
     * logged. collectStarted comes from the caller; it is not read from any state here.
     */
    public static void report(TAConfigure configure, boolean collectStarted) {
        if (configure == null) {
            Logger.w("reportDebugDeviceInfo ignored: SDK not configured.");
            return;
        }
        if (!collectStarted) {
            Logger.w("reportDebugDeviceInfo ignored: call TAController.startCollect() first.");
            return;
        }
        if (!configure.debugable()) {
            Logger.w("reportDebugDeviceInfo ignored: debugable must be true.");
            return;
        }
        GlobalImmutable immutable = GlobalImmutable.get();
        if (immutable == null || immutable.context() == null) {
            Logger.w("reportDebugDeviceInfo ignored: context unavailable.");
            return;
        }

        String model = android.os.Build.MODEL;
        // getDeviceName prefers the user-set device name and falls back to manufacturer plus
        // model, so name can differ from model even on the same device.
        String name = DeviceUtils.getDeviceName(immutable.context());
        Logger.i("send self debug request. model: " + model + " name: " + name);
        GlobalFactory.getApi().selfDebug(
                immutable.mpId(),
                immutable.uuid(),
                model,
                name,
                new HttpClient.Callback() {
                    @Override
                    public void onFailed(Exception e) {
                        Logger.w("send self debug request error.", e);
                    }

                    @Override
                    public void onResponse(HttpURLConnection connection, Response response) throws Exception {
                        Logger.i("response for request of self debug. = " + response.toString());
                        if (!response.isSuccessful()) {
                            return;
                        }
                        JSONObject root = new JSONObject(response.toString());
                        JSONObject body = root.optJSONObject("body");
                        if (body != null && body.optInt("code") == 0) {
                            Logger.i("self debug request succeeded.");
                        }
                    }
                }
        );
    }
}
