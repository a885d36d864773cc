package com.drabetro.client.ui.comment;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.TaskTip;

/**
 * Comment list requests shared by the detail screens and the comment dialog.
 */
public class CommentContract {
    public interface ICommentPresenter extends IBasePresenter<ICommentView> {
        void getCommentList(boolean isMp, String postId, int pageNo, int pageSize);

        /**
         * The replies of comment gid; position is the comment's row.
         */
        void getSubCommentList(boolean isMp, String postId, String gid, int pageNo, int pageSize, int position);

        void like(boolean isMp, boolean isLike, String gid, String postId, int position);
    }

    public interface ICommentView extends IBaseView {
        void getCommentListResult(CommentDetailEntity entity);

        void getSubCommentListResult(CommentDetailEntity entity, int position);

        void likeResult(boolean success, int position, TaskTip taskTip);
    }
}
