package com.drabetro.client.ui.article;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;

/**
 * Requests of the article-like detail screens (article, photo set, mini program, album player,
 * image preview) and their results.
 */
public class ManuscriptDetailContract {
    public interface IManuscriptDetailPresenter extends IBasePresenter<IManuscriptDetailView> {
        void getDetail(boolean isMp, String postId, String contentType);

        void getDetailHtml(boolean isMp, String postId, String contentType);

        void getPbVoice(boolean isMp, String postId);

        /**
         * isBath marks a like given by double tap; isMourn the mourning look of the screen.
         */
        void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId, boolean isMourn);

        void collect(boolean isMp, boolean isCollect, String postId, String trackId);
    }

    public interface IManuscriptDetailView extends IBaseView {
        void getDetailResult(int code, NewsDetailEntity entity);

        void getDetailHtmlResult(int code, NewsDetailEntity entity);

        void getPbVoiceResult(PbVoiceEntity entity);

        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);
    }
}
