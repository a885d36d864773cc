/*
 * Forwards the local live requests to helpers of BaseDetailPresenter and routes each answer to the
 * matching view callback. Info is fetched by post id in the path, and chat by live id in the path
 * with msg_id as a parameter. Like and collect go through inherited overloads that take a result
 * callback.
 */
package com.drabetro.client.ui.locallive.detail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.ui.article.BaseDetailPresenter;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the local live screens: the live's info, its chat history page by page, like and
 * collect.
 */
public class LocalLiveDetailPresenter extends BaseDetailPresenter<LocalLiveDetailContract.ILocalLiveDetailView> implements LocalLiveDetailContract.ILocalLiveDetailPresenter {

    public LocalLiveDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void getInfo(String postId) {
        get(APIConfig.API_LOCAL_LIVE_INFO + "/" + postId, new Params(), response -> onDetail(response, (code, entity) -> view.getInfoResult(code, entity)));
    }

    /**
     * A failed page reaches the view as null.
     */
    @Override
    public void getLiveChat(String liveId, String msgId) {
        Params params = new Params();
        // A null msgId is sent as an empty msg_id rather than left out.
        params.put("msg_id", msgId == null ? "" : msgId);
        get(APIConfig.API_LOCAL_LIVE_CHAT + "/" + liveId, params, response -> {
            JSONObject data = data(response);
            // A usable answer is mapped onto RoomMessageData by field name.
            view.getLiveChatResult(data == null ? null : data.toJavaObject(RoomMessageData.class));
        });
    }

    @Override
    public void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId) {
        // Calls the six-argument like inherited from BaseDetailPresenter, not this method again.
        like(isMp, isLike, isBath, postId, trackId, (success, taskTip) -> view.likeResult(success, taskTip));
    }

    @Override
    public void collect(boolean isMp, boolean isCollect, String postId, String trackId) {
        // Likewise calls the inherited five-argument collect.
        collect(isMp, isCollect, postId, trackId, (success, taskTip) -> view.collectResult(success, taskTip));
    }
}
