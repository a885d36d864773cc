/*
 * Each request in IVideoAlbumPresenter is answered by the matching result method in
 * IVideoAlbumView. Data requests return an int code with their payload; subscribe reports only
 * success, while like and collect also hand back a TaskTip.
 */
package com.drabetro.client.ui.videoalbum;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;
import com.drabetro.client.data.model.UserRelated;

import java.util.List;

/**
 * Requests of the video album screen and their results.
 */
public class VideoAlbumContract {
    /**
     * VideoAlbumPresenter implements this, filling every method through BaseDetailPresenter
     * helpers.
     */
    public interface IVideoAlbumPresenter extends IBasePresenter<IVideoAlbumView> {
        void getDetail(boolean isMp, String postId, String contentType);

        /**
         * size tracks after the track cPostId (before it when negative); isFirst for the first
         * page.
         */
        void getAlbumList(String postId, String cPostId, int size, boolean isFirst);

        void getUserRelated(String postId, String contentType);

        void subscribe(boolean isSubscribe, String postId, String contentType);

        void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId);

        void collect(boolean isMp, boolean isCollect, String postId, String trackId);
    }

    public interface IVideoAlbumView extends IBaseView {
        void getDetailResult(int code, NewsDetailEntity entity);

        /**
         * size echoes the size given to getAlbumList, so its sign tells whether the page lies
         * after or before the anchor track.
         */
        void getAlbumListResult(int code, List<TrackEntity> list, int size);

        void getUserRelatedResult(int code, UserRelated userRelated);

        void subscribeResult(boolean success);

        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);
    }
}
