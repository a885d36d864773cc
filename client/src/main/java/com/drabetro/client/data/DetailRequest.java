package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Requests of the detail screens: the content itself, like and collect, and the reading, live and
 * push tasks. isMp picks the self-media (guzzle) paths. Callbacks may be null; they get the raw
 * answer, or the failure message. Task reports show their reward tip.
 */
public class DetailRequest {

    public interface DetailCallback extends CmsSubscriber.ResultCallback {
    }

    private Context context;
    private static DetailRequest INSTANCE;

    private DetailRequest(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton; the context from the first call is the one kept.
     */
    public static DetailRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DetailRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * Forwards to callback and shows the task's reward tip, which a failure message has none of.
     */
    private CmsSubscriber<String> taskSubscriber(final DetailCallback callback) {
        return CmsSubscriber.forward(context, result -> {
            if (callback != null) {
                callback.onResult(result);
            }
            TaskTipHelper.TaskResult(context, result);
        });
    }

    /**
     * 内容详情
     */
    public void getDetail(boolean isMp, String postId, String contentType, DetailCallback callback) {
        Params params = new Params();
        params.put("content_type", contentType);
        String path = (isMp ? APIConfig.API_OA_NEWS_DETAIL_PRELOAD : APIConfig.API_NEWS_DETAIL_PRELOAD) + postId;
        CloudBlobRequest.getInstance().getData(path, params, String.class, CmsSubscriber.forward(context, callback));
    }

    /**
     * 阅读任务: reports seconds spent on a content.
     */
    public void videoStatistics(boolean isMp, long duration, String postId, DetailCallback callback) {
        JSONObject json = new JSONObject();
        json.put("id", postId);
        json.put("duration", duration);
        String path = isMp ? APIConfig.API_MP_VIDEO_VIEWING : APIConfig.API_VIDEO_VIEWING;
        CloudBlobRequest.getInstance().postJsonData(path, json.toJSONString(), String.class, taskSubscriber(callback));
    }

    /**
     * 直播任务: reports seconds spent watching a live.
     */
    public void liveStatistics(long duration, DetailCallback callback) {
        JSONObject json = new JSONObject();
        json.put("duration", duration);
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_LIVE_VIEWING, json.toJSONString(), String.class, taskSubscriber(callback));
    }

    /**
     * 推送任务: the user has push notifications on (the task center's open-push task).
     */
    public void pushClick(DetailCallback callback) {
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_PUSH_TASK, "{}", String.class, taskSubscriber(callback));
    }

    /**
     * 点赞 (isLike) or 取消点赞; isBath marks a like given by double tap.
     */
    public void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId, DetailCallback callback) {
        JSONObject json = new JSONObject();
        json.put("star", isLike ? 1 : 2);
        json.put("type", 1);
        json.put("media_id", postId);
        json.put("track_id", trackId);
        json.put("is_bath", isBath);
        String path = isMp ? APIConfig.API_MP_LIKE : APIConfig.API_LIKE;
        CloudBlobRequest.getInstance().postJsonData(path, json.toJSONString(), String.class, taskSubscriber(callback));
    }

    /**
     * 收藏 (isCollection) or 取消收藏
     */
    public void collect(boolean isMp, boolean isCollection, String postId, String trackId, DetailCallback callback) {
        JSONObject json = new JSONObject();
        json.put("type", isCollection ? "add" : "del");
        json.put("cid", postId);
        json.put("track_id", trackId);
        String path = isMp ? APIConfig.API_MP_COLLECT : APIConfig.API_COLLECT;
        CloudBlobRequest.getInstance().postData(path, json.toJSONString(), postId, String.class, taskSubscriber(callback));
    }
}
