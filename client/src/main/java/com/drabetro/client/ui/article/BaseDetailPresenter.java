/*
 * Turns server answers shaped {code, data} into typed results for the detail presenters. data
 * parses an answer and yields its data object for code 0, or null otherwise; the other readers
 * build on it and pass the code or a success flag, together with the parsed entity, to a callback.
 * like, collect and subscribe send a request and route its answer through onTask, and like also
 * posts a LikeEvent on success. tracks accepts an array as data because data then returns an empty
 * object, which is not null.
 */
package com.drabetro.client.ui.article;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.ctmediacloud.base.Params;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * What the detail presenters share: reading answers {code, data}, liking, collecting and
 * subscribing. Every answer that arrives after detachView is dropped.
 */
public abstract class BaseDetailPresenter<V extends IBaseView> extends BasePresenter<V> {

    protected interface DetailResult {
        void on(int code, NewsDetailEntity entity);
    }

    protected interface TaskResult {
        void on(boolean success, TaskTip taskTip);
    }

    protected interface TrackResult {
        void on(int code, List<TrackEntity> list);
    }

    protected interface UserRelatedResult {
        void on(int code, UserRelated userRelated);
    }

    public BaseDetailPresenter(Context context) {
        super(context);
    }

    /**
     * The data object of a code 0 answer ({} when it has none), else null.
     */
    protected static JSONObject data(String response) {
        // A null or unparsable answer ends in the catch and yields null, the same as a non-zero
        // code.
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            // fastjson's getIntValue gives 0 when code is missing, so an answer without a code
            // counts as success.
            if (jsonObject.getIntValue("code") == 0) {
                Object data = jsonObject.get("data");
                // For example, {code:0, data:[1,2]} or {code:0} gives an empty object rather than
                // null, so callers see success but no fields.
                return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The entity comes with code 0; any other code (e.g. 10008 for deleted content) comes with
     * null.
     */
    protected void onDetail(String response, DetailResult result) {
        if (view != null) {
            JSONObject data = data(response);
            // The code is read separately through CmsSubscriber.code; only the entity depends on
            // the data check.
            result.on(CmsSubscriber.code(response), data == null ? null : NewsDetailEntity.createNewsDetailEntityFromJson(data));
        }
    }

    /**
     * Success is code 0; the reward, if any, is data.task_tip.
     */
    protected void onTask(String response, TaskResult result) {
        if (view != null) {
            JSONObject data = data(response);
            // Success means data returned an object, that is, code 0 was found; the reward is read
            // from that same object.
            result.on(data != null, data == null ? null : TaskTip.createTaskTipFromJson(data.getJSONObject("task_tip")));
        }
    }

    protected void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId, TaskResult result) {
        // If the view is gone when the answer arrives, onTask drops it, so neither the LikeEvent
        // nor the caller's callback happens.
        DetailRequest.getInstance(context).like(isMp, isLike, isBath, postId, trackId, response -> onTask(response, (success, taskTip) -> {
            if (success) {
                // Posted before the caller's callback, carrying the post id and the new like
                // state.
                EventBus.getDefault().post(new LikeEvent(postId, isLike));
            }
            result.on(success, taskTip);
        }));
    }

    protected void collect(boolean isMp, boolean isCollect, String postId, String trackId, TaskResult result) {
        // Goes through onTask, so it has the same success rule and view check as like, but posts
        // no event.
        BlogRequest.getInstance(context).collect(isMp, isCollect, postId, trackId, response -> onTask(response, result));
    }

    /**
     * Album tracks (or albums), answered as {code, data: [...]}; a failure comes with null.
     */
    protected void tracks(String path, Params params, TrackResult result) {
        get(path, params, response -> result.on(CmsSubscriber.code(response), data(response) == null ? null
                : JSON.parseArray(JSON.parseObject(response).getString("data"), TrackEntity.class)));
    }

    protected void userRelated(String postId, String contentType, UserRelatedResult result) {
        BlogRequest.getInstance(context).getUserRelated(contentType, postId, response -> {
            if (view != null) {
                // Applies the same view check as onDetail, written inline.
                JSONObject data = data(response);
                result.on(CmsSubscriber.code(response), data == null ? null : UserRelated.createUserRelatedFromJson(data));
            }
        });
    }

    protected void subscribe(boolean isSubscribe, String postId, String contentType, TaskResult result) {
        // The flag picks the request; both answers go through onTask.
        if (isSubscribe) {
            BlogRequest.getInstance(context).subscribe(postId, contentType, response -> onTask(response, result));
        } else {
            BlogRequest.getInstance(context).subscribeCancel(postId, contentType, response -> onTask(response, result));
        }
    }
}
