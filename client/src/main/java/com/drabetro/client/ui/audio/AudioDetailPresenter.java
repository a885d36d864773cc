/*
 * Serves the audio detail screen: the audio with its live counts, its preloaded page, the album it
 * belongs to, like and collect. Each public method sends one request and forwards the parsed
 * answer to the matching IAudioDetailView callback. Parsing is left to the inherited onDetail and
 * tracks helpers, and like and collect to their inherited overloads.
 */
package com.drabetro.client.ui.audio;

import android.content.Context;

import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.ui.article.BaseDetailPresenter;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the audio detail screen: the audio, its preloaded page, the albums it belongs to,
 * like and collect.
 */
public class AudioDetailPresenter extends BaseDetailPresenter<AudioDetailContract.IAudioDetailView> implements AudioDetailContract.IAudioDetailPresenter {

    public AudioDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        // As on the article screens, the detail comes from BlogRequest's blog video detail call
        // and goes to getDetailResult.
        BlogRequest.getInstance(context).getBlogVideoDetail(isMp, postId, response -> onDetail(response, (code, entity) -> view.getDetailResult(code, entity)));
    }

    @Override
    public void getDetailHtml(boolean isMp, String postId, String contentType) {
        // The preloaded page is fetched with the content type and parsed by the same onDetail,
        // feeding getDetailHtmlResult.
        DetailRequest.getInstance(context).getDetail(isMp, postId, contentType, response -> onDetail(response, (code, entity) -> view.getDetailHtmlResult(code, entity)));
    }

    @Override
    public void getAlbum(String postId) {
        Params params = new Params();
        params.put("post_id", postId);
        // content_type is fixed to audio_album, so the album-from-video endpoint returns the
        // tracks of the audio album that holds postId.
        params.put("content_type", "audio_album");
        // tracks performs the request and calls back with a code and a track list, both forwarded
        // to getAlbumResult.
        tracks(APIConfig.API_VIDEO_FROM_ALBUM, params, (code, list) -> view.getAlbumResult(code, list));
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
