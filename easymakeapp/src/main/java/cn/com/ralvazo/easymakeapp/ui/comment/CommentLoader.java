/*
 * Fetches the comments of one news item page by page through EMComment and collects them into a
 * single list, which the adapter displays. Each page asks for 10 comments, using the id of the
 * last server comment as the cursor. A request with no cursor starts the list over. While the
 * cancelable handle is set, loadMore starts no new request. Results and errors go to the callback
 * given at construction.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMComment;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.NetWorkError;

import java.util.ArrayList;
import java.util.List;

public class CommentLoader {
    ENCancelable cancelable;
    List<Comment> commentList;
    Callback<List<Comment>> commentCallback;
    String newsId;
    boolean haveMore;
    static final int PAGE_SIZE = 10;

    public CommentLoader(String newsId, Callback<List<Comment>> callback){
        this.newsId = newsId;
        this.commentList = new ArrayList<>();
        commentCallback = callback;
    }

    /**
     * Inserted at index 0 so the new comment appears first in the list.
     */
    public void addLocalComment(String id, Comment content){
        if (commentList != null){
            commentList.add(0, Comment.createLocal(id, content));
        }

    }

    void cancel(){
        if (cancelable != null)
            cancelable.cancel();
        // Cleared so that loadMore sees no request in flight.
        cancelable = null;
    }

    public void destroy(){
        // The callback is dropped first so that a result arriving after cancellation reaches
        // nobody.
        commentCallback = null;
        cancel();
    }

    public List<Comment> getCommentList(){
        return commentList;
    }

    public boolean haveMore(){
        return haveMore;
    }

    void loadComment(final String lastId){
        if (TextUtils.isEmpty(newsId)){
            // With no news id, an error with code 1 is reported at once and no request is made.
            if (commentCallback != null)
                commentCallback.onComplete(null, new NetWorkError(1, null));
            return;
        }

        cancelable = EMComment.loadCommentList(newsId, lastId, PAGE_SIZE, new Callback<List<Comment>>() {
            @Override
            public void onComplete(List<Comment> comments, IError iError) {
                // Clearing the handle lets loadMore request the next page.
                cancelable = null;
                if (iError == null){
                    onLoadComment(lastId, comments);
                } else {
                    if (commentCallback != null)
                        commentCallback.onComplete(null, iError);
                }
            }
        });
    }

    public void loadMore(){
        if (cancelable != null)
            return;

        String lastId = null;
        // The cursor is the last comment's id. If the list is empty or ends with a local comment,
        // the cursor stays null, and onLoadComment treats the result as a first page and clears
        // the list. For a list [local, A, B] the cursor is B's id.
        if (!commentList.isEmpty()){
            Comment comment = commentList.get(commentList.size()-1);
            if (!comment.isLocalComment())
                lastId = comment.getCommentId();
        }

        loadComment(lastId);
    }

    void onLoadComment(String lastId, List<Comment> newList){
        if (TextUtils.isEmpty(lastId)){
            commentList.clear();
        }

        if (newList != null)
            commentList.addAll(newList);

        Callback<List<Comment>> cb = commentCallback;
        if (cb != null)
            cb.onComplete(newList, null);

        // A short page still counts as having more. Paging stops only after a request returns no
        // comments, or returns null.
        haveMore = newList != null && !newList.isEmpty();
    }

    public void reload(){
        // Any request in flight is cancelled before the first page is requested. With a null
        // cursor, the list is cleared when that page arrives.
        cancel();
        loadComment(null);
    }
}
