/*
 * Each contract method makes one request through helpers inherited from BaseDetailPresenter and
 * hands the parsed result to the inherited view through a lambda. The album detail reuses the
 * shared onDetail parsing.
 */
package com.drabetro.client.ui.videoalbum;

import android.content.Context;

import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.article.BaseDetailPresenter;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the video album screen: the album, a page of its tracks, the user's subscription,
 * like and collect.
 */
public class VideoAlbumPresenter extends BaseDetailPresenter<VideoAlbumContract.IVideoAlbumView> implements VideoAlbumContract.IVideoAlbumPresenter {

    public VideoAlbumPresenter(Context context) {
        super(context);
    }

    /**
     * Only postId matters: it is appended to the album detail path and sent with empty Params, so
     * isMp and contentType do not change the request.
     */
    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        get(APIConfig.API_VIDEO_ALBUM_DETAIL + "/" + postId, new Params(), response -> onDetail(response, (code, entity) -> view.getDetailResult(code, entity)));
    }

    @Override
    public void getAlbumList(String postId, String cPostId, int size, boolean isFirst) {
        Params params = new Params();
        params.put("post_id", postId);
        params.put("c_post_id", cPostId);
        params.put("size", size);
        params.put("is_first", isFirst);
        // The requested size goes back to the view, not the list length, so the view keeps the
        // sign that separates forward pages from backward ones.
        tracks(APIConfig.API_VIDEO_ALBUM_LIST, params, (code, list) -> view.getAlbumListResult(code, list, size));
    }

    @Override
    public void getUserRelated(String postId, String contentType) {
        userRelated(postId, contentType, (code, userRelated) -> view.getUserRelatedResult(code, userRelated));
    }

    @Override
    public void subscribe(boolean isSubscribe, String postId, String contentType) {
        // The subscribe helper yields a TaskTip too, but this screen's callback drops it and
        // passes on only success.
        subscribe(isSubscribe, postId, contentType, (success, taskTip) -> view.subscribeResult(success));
    }

    @Override
    public void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId) {
        like(isMp, isLike, isBath, postId, trackId, (success, taskTip) -> view.likeResult(success, taskTip));
    }

    @Override
    public void collect(boolean isMp, boolean isCollect, String postId, String trackId) {
        collect(isMp, isCollect, postId, trackId, (success, taskTip) -> view.collectResult(success, taskTip));
    }
}
