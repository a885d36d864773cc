/*
 * Sends live-stream requests through the shared CloudBlobRequest: booking or unbooking a live,
 * listing the user's bookings and reporting a chat message. Each method builds a JSON body or
 * query Params and hands the answer on through CmsSubscriber.forward, bound to the application
 * context that the single lazily created instance holds.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Live requests: booking a live, the user's bookings and reporting a chat message. Callbacks get
 * the raw answer, or the failure message.
 */
public class LiveRequest {

    public interface LiveCallback extends CmsSubscriber.ResultCallback {
    }

    private Context context;
    private static LiveRequest INSTANCE;

    private LiveRequest(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the instance and later contexts are ignored; only the application
     * context is stored, so an Activity passed here is not kept alive by the static field.
     */
    public static LiveRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LiveRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * 预约直播
     */
    public void reserveLive(String contentType, String postId, LiveCallback callback) {
        booking(APIConfig.API_LIVE_BOOKING, contentType, postId, callback);
    }

    /**
     * 取消预约
     */
    public void unReserveLive(String contentType, String postId, LiveCallback callback) {
        booking(APIConfig.API_LIVE_UN_BOOKING, contentType, postId, callback);
    }

    /**
     * Booking and unbooking send the same body and differ only in the path passed in.
     */
    private void booking(String path, String contentType, String postId, LiveCallback callback) {
        JSONObject json = new JSONObject();
        json.put("content_type", contentType);
        json.put("post_id", postId);
        // The JSON is serialised to a string before posting, and the answer is asked for as a
        // plain String so the callback can parse it itself.
        CloudBlobRequest.getInstance().postJsonData(path, json.toJSONString(), String.class, CmsSubscriber.forward(context, callback));
    }

    /**
     * 我的预约
     *
     * @param isHome true for the few shown on the mine page
     */
    public void getLiveBookingList(boolean isHome, String contentType, LiveCallback callback) {
        Params params = new Params();
        // Sent as a query parameter, so the boolean travels as its text form.
        params.put("is_home", isHome);
        params.put("content_type", contentType);
        CloudBlobRequest.getInstance().getData(APIConfig.API_LIVE_BOOKING_LIST, params, String.class, CmsSubscriber.forward(context, callback));
    }

    /**
     * 举报聊天消息
     */
    public void chatReport(String liveId, String msgId, LiveCallback callback) {
        JSONObject json = new JSONObject();
        json.put("live_id", liveId);
        json.put("msg_id", msgId);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_REPORT, json.toJSONString(), String.class, CmsSubscriber.forward(context, callback));
    }
}
