/*
 * Fetches the video through BlogRequest and its detail page through DetailRequest. Both are parsed
 * by the inherited onDetail but reported to different view callbacks, so the screen can tell them
 * apart. Album data comes from the inherited tracks helper against two endpoints, and like and
 * collect reuse the inherited helpers.
 */
package com.drabetro.client.ui.videodetail;

import android.content.Context;

import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.ui.article.BaseDetailPresenter;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the video detail screen: the video, its preloaded page, the albums it belongs to
 * and their tracks, like and collect.
 */
public class VideoDetailPresenter extends BaseDetailPresenter<VideoDetailContract.IVideoDetailView> implements VideoDetailContract.IVideoDetailPresenter {

    public VideoDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        // contentType is not sent; BlogRequest gets only isMp and postId.
        BlogRequest.getInstance(context).getBlogVideoDetail(isMp, postId, response -> onDetail(response, (code, entity) -> view.getDetailResult(code, entity)));
    }

    @Override
    public void getDetailHtml(boolean isMp, String postId, String contentType) {
        // DetailRequest also gets contentType, unlike the BlogRequest call above.
        DetailRequest.getInstance(context).getDetail(isMp, postId, contentType, response -> onDetail(response, (code, entity) -> view.getDetailHtmlResult(code, entity)));
    }

    @Override
    public void getAlbum(String postId) {
        Params params = new Params();
        params.put("post_id", postId);
        params.put("content_type", "video_album");
        // content_type is always video_album here, and the list goes to getAlbumResult with no
        // paging data.
        tracks(APIConfig.API_VIDEO_FROM_ALBUM, params, (code, list) -> view.getAlbumResult(code, list));
    }

    /**
     * The view gets the anchor back as postId and the signed size as type (negative: the page
     * before the anchor).
     */
    @Override
    public void getAlbumList(String postId, String cPostId, int size, boolean isFirst) {
        Params params = new Params();
        params.put("post_id", postId);
        params.put("c_post_id", cPostId);
        params.put("size", size);
        params.put("is_first", isFirst);
        // The lambda captures cPostId and size, so each answer carries the values of its own
        // request even when several are pending.
        tracks(APIConfig.API_VIDEO_ALBUM_LIST, params, (code, list) -> view.getAlbumListResult(code, list, cPostId, size));
    }

    @Override
    public void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId, boolean isMourn) {
        // isMourn is not passed to the inherited like helper.
        like(isMp, isLike, isBath, postId, trackId, (success, taskTip) -> view.likeResult(success, taskTip));
    }

    @Override
    public void collect(boolean isMp, boolean isCollect, String postId, String trackId) {
        collect(isMp, isCollect, postId, trackId, (success, taskTip) -> view.collectResult(success, taskTip));
    }
}
