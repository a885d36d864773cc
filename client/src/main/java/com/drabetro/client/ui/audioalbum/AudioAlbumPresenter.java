/*
 * Serves the audio album screen: the album detail, a page of tracks around a given track, the
 * user's relation to the album, subscription, like and collect. Each public method sends one
 * request and forwards the parsed answer to the matching IAudioAlbumView callback. The inherited
 * helpers do all the parsing, while this class only builds the parameters and adapts the
 * callbacks.
 */
package com.drabetro.client.ui.audioalbum;

import android.content.Context;

import com.drabetro.client.config.APIConfig;
import com.drabetro.client.ui.article.BaseDetailPresenter;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the audio album screen: the album, a page of its tracks, the user's subscription,
 * like and collect.
 */
public class AudioAlbumPresenter extends BaseDetailPresenter<AudioAlbumContract.IAudioAlbumView> implements AudioAlbumContract.IAudioAlbumPresenter {

    public AudioAlbumPresenter(Context context) {
        super(context);
    }

    /**
     * The album detail is fetched from API_AUDIO_ALBUM_DETAIL with postId as the last path segment
     * and parsed by the inherited onDetail.
     */
    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        get(APIConfig.API_AUDIO_ALBUM_DETAIL + "/" + postId, new Params(), response -> onDetail(response, (code, entity) -> view.getDetailResult(code, entity)));
    }

    @Override
    public void getAlbumList(String postId, String cPostId, int size) {
        Params params = new Params();
        params.put("post_id", postId);
        params.put("c_post_id", cPostId);
        // Example: size 20 with cPostId set to a track asks for the 20 tracks after it, and -20
        // for the 20 before it.
        params.put("size", size);
        // The size sent is also passed to the view as itemCount, so the view can compare it with
        // the length of the list it got.
        tracks(APIConfig.API_AUDIO_ALBUM_LIST, params, (code, list) -> view.getAlbumListResult(code, list, size));
    }

    @Override
    public void getUserRelated(String postId, String contentType) {
        // The inherited userRelated parses the answer; its code and object go to
        // getUserRelatedResult unchanged.
        userRelated(postId, contentType, (code, userRelated) -> view.getUserRelatedResult(code, userRelated));
    }

    @Override
    public void subscribe(boolean isSubscribe, String postId, String contentType) {
        // The task tip from the inherited subscribe is dropped, so the view learns only whether it
        // succeeded.
        subscribe(isSubscribe, postId, contentType, (success, taskTip) -> view.subscribeResult(success));
    }

    @Override
    public void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId) {
        // Delegates to the inherited like and forwards its success and task tip.
        like(isMp, isLike, isBath, postId, trackId, (success, taskTip) -> view.likeResult(success, taskTip));
    }

    @Override
    public void collect(boolean isMp, boolean isCollect, String postId, String trackId) {
        collect(isMp, isCollect, postId, trackId, (success, taskTip) -> view.collectResult(success, taskTip));
    }
}
