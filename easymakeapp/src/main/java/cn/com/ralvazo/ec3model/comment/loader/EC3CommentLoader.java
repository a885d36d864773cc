/*
 * Serves comment loading, praising and sending through EMComment. Only the list load converts its
 * result, wrapping each library Comment in an EC3Comment; the other two calls pass their arguments
 * and callbacks straight through.
 */
package cn.com.ralvazo.ec3model.comment.loader;

import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMComment;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.ec3model.comment.bean.EC3Comment;

import java.util.ArrayList;
import java.util.List;

public class EC3CommentLoader implements ICommentLoader {


    @Override
    public ENCancelable loadCommentList(String newsId, String commentIndex, int commentCount, final Callback<List<UIComment>> callback) {
        return EMComment.loadCommentList(newsId, commentIndex, commentCount, new Callback<List<Comment>>() {
            @Override
            public void onComplete(List<Comment> comments, IError error) {
                // Without a callback the reply is dropped and no conversion work is done.
                if (callback != null) {
                    // A null reply stays null for the caller rather than becoming an empty list,
                    // while an empty reply gives an empty list; the error is passed along either
                    // way.
                    List<UIComment> uiComments = null;
                    if (comments != null) {
                        uiComments = new ArrayList<>();
                        for (Comment comment : comments) {
                            uiComments.add(new EC3Comment(comment));
                        }
                    }
                    callback.onComplete(uiComments, error);
                }
            }
        });
    }

    @Override
    public ENCancelable praiseComment(String commentId, boolean praise, Callback<Void> callback) {
        // The caller's callback goes to the library unchanged, so it receives the raw result and
        // error.
        return EMComment.praiseComment(commentId, praise, callback);
    }

    @Override
    public ENCancelable sendComment(String newsId, String commentText, String replyId, Callback<Void> callback) {
        return EMComment.sendComment(newsId, commentText, replyId, callback);
    }
}
