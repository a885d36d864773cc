/*
 * Turns each request of an article-like detail screen into one network call and hands the answer
 * to the view through a matching result callback. Both detail requests pass the raw response to
 * the inherited onDetail, which calls back with a code and an entity; they differ only in the
 * endpoint and the view method. The spoken version is requested and parsed here. Like and collect
 * go to the inherited helpers of the same name, and their callbacks are adapted to the view.
 */
package com.drabetro.client.ui.article;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the article-like detail screens: the content with its live counts (getDetail),
 * the preloaded page with its html (getDetailHtml), the spoken version, like and collect.
 */
public class ManuscriptDetailPresenter extends BaseDetailPresenter<ManuscriptDetailContract.IManuscriptDetailView> implements ManuscriptDetailContract.IManuscriptDetailPresenter {

    public ManuscriptDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void getDetail(boolean isMp, String postId, String contentType) {
        // The live counts come from BlogRequest's blog video detail call for every content type,
        // and the parsed entity goes to getDetailResult.
        BlogRequest.getInstance(context).getBlogVideoDetail(isMp, postId, response -> onDetail(response, (code, entity) -> view.getDetailResult(code, entity)));
    }

    @Override
    public void getDetailHtml(boolean isMp, String postId, String contentType) {
        // DetailRequest gets the content type as well, and the same onDetail parsing feeds
        // getDetailHtmlResult, so both results arrive as NewsDetailEntity.
        DetailRequest.getInstance(context).getDetail(isMp, postId, contentType, response -> onDetail(response, (code, entity) -> view.getDetailHtmlResult(code, entity)));
    }

    /**
     * A failed or unreadable answer reaches the view as null.
     */
    @Override
    public void getPbVoice(boolean isMp, String postId) {
        get((isMp ? APIConfig.API_OA_NEWS_PB_VOICE : APIConfig.API_NEWS_PB_VOICE) + postId, new Params(), response -> {
            // The endpoint above is chosen by isMp and has postId appended straight to the path;
            // data pulls out the answer's data object, which toJavaObject maps onto PbVoiceEntity.
            JSONObject data = data(response);
            view.getPbVoiceResult(data == null ? null : data.toJavaObject(PbVoiceEntity.class));
        });
    }

    @Override
    public void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId, boolean isMourn) {
        // The inherited overload does the request; success and the task tip it reports go to
        // likeResult unchanged.
        like(isMp, isLike, isBath, postId, trackId, (success, taskTip) -> view.likeResult(success, taskTip));
    }

    @Override
    public void collect(boolean isMp, boolean isCollect, String postId, String trackId) {
        // Same pattern as like: the inherited collect does the request and its success and task
        // tip are forwarded to collectResult.
        collect(isMp, isCollect, postId, trackId, (success, taskTip) -> view.collectResult(success, taskTip));
    }
}
