/*
 * Pairs each presenter request of the local live screens with a view callback: getInfo with
 * getInfoResult, getLiveChat with getLiveChatResult, and like and collect with likeResult and
 * collectResult. getLiveRoomResult carries the same RoomMessageData type as a chat page.
 */
package com.drabetro.client.ui.locallive.detail;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.RoomMessageData;
import com.drabetro.client.data.model.TaskTip;

/**
 * Requests of the local live screens and their chat, and their results.
 */
public class LocalLiveDetailContract {
    public interface ILocalLiveDetailPresenter extends IBasePresenter<ILocalLiveDetailView> {
        void getInfo(String postId);

        /**
         * Chat messages before msgId.
         */
        void getLiveChat(String liveId, String msgId);

        void like(boolean isMp, boolean isLike, boolean isBath, String postId, String trackId);

        void collect(boolean isMp, boolean isCollect, String postId, String trackId);
    }

    public interface ILocalLiveDetailView extends IBaseView {
        void getInfoResult(int code, NewsDetailEntity entity);

        /**
         * data is null when the page request gave no usable answer.
         */
        void getLiveChatResult(RoomMessageData data);

        void getLiveRoomResult(RoomMessageData data);

        /**
         * success and taskTip come from the like handling that LocalLiveDetailPresenter inherits
         * from BaseDetailPresenter.
         */
        void likeResult(boolean success, TaskTip taskTip);

        void collectResult(boolean success, TaskTip taskTip);
    }
}
