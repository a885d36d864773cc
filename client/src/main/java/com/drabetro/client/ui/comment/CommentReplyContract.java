/*
 * Declares the presenter calls for sending a comment or reply in two forms and a live-room chat
 * message, plus the one view callback that reports whether a send succeeded.
 */
package com.drabetro.client.ui.comment;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;

/**
 * Sending a comment or reply, and a live chat message.
 */
public class CommentReplyContract {
    public interface ICommentReplyPresenter extends IBasePresenter<ICommentReplyView> {
        void submitComment(boolean useGuzzle, String action, String parentId, int type, String content, String contentType, String topicId);

        void submitFlutterComment(String action, String parentId, String targetId, int index, long sourceId, String topicId, String content);

        void submitLiveChatComment(String liveRoomID, String content);
    }

    public interface ICommentReplyView extends IBaseView {
        /**
         * The same callback answers all three submit calls.
         */
        void submitResult(boolean success);
    }
}
