/*
 * Pairs the requests of the audio detail screen with the view callbacks that carry their answers.
 * A presenter implementing IAudioDetailPresenter is bound to an IAudioDetailView and, when each
 * request completes, calls the matching result method. Codes and entities are produced by the
 * presenter's parsing, not by these interfaces.
 */
package com.drabetro.client.ui.audio;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.TrackEntity;

import java.util.List;

/**
 * Requests of the audio detail screen and their results.
 */
public class AudioDetailContract {
    /**
     * The view type parameter of IBasePresenter ties this presenter to an IAudioDetailView.
     */
    public interface IAudioDetailPresenter extends IBasePresenter<IAudioDetailView> {
        void getDetail(boolean isMp, String postId, String contentType);

        void getDetailHtml(boolean isMp, String postId, String contentType);

        /**
         * The album the audio belongs to.
         */
        void getAlbum(String postId);

        void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId);

        void collect(boolean isMp, boolean isCollect, String postId, String trackId);
    }

    public interface IAudioDetailView extends IBaseView {
        /**
         * Answer to getDetail: the status code with the parsed detail entity.
         */
        void getDetailResult(int code, NewsDetailEntity entity);

        /**
         * Answer to getDetailHtml, with the same code and entity shape as getDetailResult.
         */
        void getDetailHtmlResult(int code, NewsDetailEntity entity);

        void getPbVoiceResult(PbVoiceEntity entity);

        /**
         * Answer to getAlbum: the status code with the tracks of the album holding the audio.
         */
        void getAlbumResult(int code, List<TrackEntity> list);

        /**
         * success tells whether the like request went through; taskTip is passed on from the
         * presenter's helper.
         */
        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);
    }
}
