/*
 * Lists what the video detail screen asks of its presenter and the callback each answer arrives
 * on. getDetail and getDetailHtml report through separate methods, though both carry a
 * NewsDetailEntity.
 */
package com.drabetro.client.ui.videodetail;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;

import java.util.List;

/**
 * Requests of the video detail screen and their results.
 */
public class VideoDetailContract {
    public interface IVideoDetailPresenter extends IBasePresenter<IVideoDetailView> {
        void getDetail(boolean isMp, String postId, String contentType);

        void getDetailHtml(boolean isMp, String postId, String contentType);

        void getAlbum(String postId);

        /**
         * size tracks after the track cPostId (before it when negative); isFirst for the first
         * page.
         */
        void getAlbumList(String postId, String cPostId, int size, boolean isFirst);

        /**
         * isMourn is accepted here, but VideoDetailPresenter does not pass it on to the like
         * request.
         */
        void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId, boolean isMourn);

        void collect(boolean isMp, boolean isCollect, String postId, String trackId);
    }

    public interface IVideoDetailView extends IBaseView {
        void getDetailResult(int code, NewsDetailEntity entity);

        void getDetailHtmlResult(int code, NewsDetailEntity entity);

        /**
         * getAlbum's answer carries only a code and a list, with no anchor or size to place it
         * among pages.
         */
        void getAlbumResult(int code, List<TrackEntity> list);

        void getAlbumListResult(int code, List<TrackEntity> list, String postId, int type);

        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);
    }
}
