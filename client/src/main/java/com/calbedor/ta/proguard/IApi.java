/*
 * Answers every server call inside the process. Each method logs the request and returns a 200
 * Response with a fixed body: "ok" for uploads and {"code":0} for the id calls. selfDebug hands
 * its answer to the callback instead of returning it.
 */
package com.calbedor.ta.proguard;

// Stand-in for the TA collection server, which can't be had: it takes every request locally and answers as the server does.

import com.calbedor.ta.proguard.http.HttpClient;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class IApi {

    /**
     * The Response constructor reads the UTF-8 body bytes at once, and that is where the declared
     * IOException comes from.
     */
    private static Response answer(String request, String body) throws IOException {
        Logger.i("ta api " + request);
        return new Response(200, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The server takes a batch with the body "ok".
     */
    public Response uploadData(String content) throws IOException {
        return answer("upload: " + content, "ok");
    }

    /**
     * Only the old and new ids go into the log; the other arguments are ignored.
     */
    public Response sendDeviceId(long mpId, String uuid, String osVersion, String sdkVersion, String oldDeviceId, String deviceId) throws IOException {
        return answer("sendDeviceId: " + oldDeviceId + " -> " + deviceId, "{\"code\":0}");
    }

    public Response updateWMDeviceId(long mpId, String uuid, String osVersion, String sdkVersion, String deviceId, String newWMDeviceId, String imei) throws IOException {
        return answer("updateWMDeviceId: " + deviceId + " -> " + newWMDeviceId, "{\"code\":0}");
    }

    public Response sendCorrelationWithOther(long mpId, String uuid, String deviceId, String imei, String osVersion, String sdkVersion, Map<String, String> idMap) throws IOException {
        return answer("sendCorrelationWithOther: " + deviceId + " " + idMap, "{\"code\":0}");
    }

    public void selfDebug(long mpId, String uuid, String model, String name, HttpClient.Callback callback) {
        try {
            // The callback runs on the caller's thread with a null first argument. An exception
            // thrown by onResponse is passed to onFailed as well.
            callback.onResponse(null, answer("selfDebug: " + model + " " + name, "{\"code\":0}"));
        } catch (Exception e) {
            callback.onFailed(e);
        }
    }
}
