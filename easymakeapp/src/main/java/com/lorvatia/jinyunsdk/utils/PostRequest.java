/*
 * Sends a form request through Volley and logs how long the answer took. Volley reads the fields
 * from getParams when it builds the body, so setParams must run before the request is queued.
 */
package com.lorvatia.jinyunsdk.utils;

import android.content.Context;
import android.os.SystemClock;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lorvatia.jinyunsdk.log.LogConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A form request whose answer is text. start() marks the moment it was sent, for the log.
 */
public class PostRequest extends StringRequest {
    private static final String TAG = "PostRequest";
    private HashMap<String, String> params;
    private long startTime;

    public PostRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /**
     * If start is never called, startTime stays 0 and the logged figure is the time since boot.
     */
    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void deliverResponse(String response) {
        // Elapsed realtime is used because it keeps counting through sleep and ignores wall-clock
        // changes.
        LogConfig.debug(TAG, getUrl() + " answered in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        super.deliverResponse(response);
    }
}
