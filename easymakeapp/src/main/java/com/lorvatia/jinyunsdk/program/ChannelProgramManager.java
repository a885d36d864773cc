/*
 * Each public method names a server action and at most one id parameter. request builds one POST
 * to the programme URL for that action, sends the id as a form field and queues the request on the
 * shared queue. Answers come back through the two Volley listeners, which forward them to the
 * caller's listener.
 */
package com.lorvatia.jinyunsdk.program;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvatia.jinyunsdk.RequestResultListener;
import com.lorvatia.jinyunsdk.constant.ResultCode;
import com.lorvatia.jinyunsdk.utils.PostRequest;
import com.lorvatia.jinyunsdk.utils.RequestManager;
import com.lorvatia.jinyunsdk.utils.UrlConfig;

import java.util.HashMap;

/**
 * Fetches the TV channel and radio lists and their programme lists from the SDK's server. The
 * server's JSON goes to the listener as it came; a transport failure goes to onResultFailed.
 */
public class ChannelProgramManager {
    private static ChannelProgramManager instance;

    /**
     * Synchronized so concurrent first calls still create only one instance; the manager holds no
     * other state.
     */
    public static synchronized ChannelProgramManager getInstance() {
        if (instance == null) {
            instance = new ChannelProgramManager();
        }
        return instance;
    }

    public void getChannelList(Context context, RequestResultListener listener) {
        // A null key means the action takes no parameter.
        request(context, "channelList", null, null, listener);
    }

    public void getProgramsByChannelId(Context context, String channelId, RequestResultListener listener) {
        request(context, "channelPrograms", "channelId", channelId, listener);
    }

    public void getRadioList(Context context, RequestResultListener listener) {
        request(context, "radioList", null, null, listener);
    }

    public void getProgramsByRadioId(Context context, String radioId, RequestResultListener listener) {
        request(context, "radioPrograms", "radioId", radioId, listener);
    }

    private void request(Context context, String action, String key, String value, final RequestResultListener listener) {
        PostRequest postRequest = new PostRequest(context, Request.Method.POST, UrlConfig.getProgramUrl(action),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any answer the transport accepts is reported as SUCCESS; a failure code
                        // inside the body is left for the listener to read.
                        listener.onResultSuccess(ResultCode.SUCCESS, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onResultFailed(ResultCode.FAILED, error);
                    }
                });
        HashMap<String, String> params = new HashMap<>();
        // Without a key the map stays empty and the request carries no form fields.
        if (key != null) {
            params.put(key, value);
        }
        postRequest.setParams(params);
        // start must come before add so the time logged on delivery counts from this moment.
        postRequest.start();
        RequestManager.getInstance().with(context).add(postRequest);
    }
}
