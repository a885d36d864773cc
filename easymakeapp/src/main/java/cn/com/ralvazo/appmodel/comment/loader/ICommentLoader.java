/*
 * Comment operations, each returning an ENCancelable and reporting through a Callback. They cover
 * a paged list by id and type, setting praise on or off, and sending content with an at value.
 */
package cn.com.ralvazo.appmodel.comment.loader;

import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public interface ICommentLoader {

    ENCancelable loadCommentList(String id, String type, int page, Callback<List<UIComment>> callback);

    ENCancelable praiseComment(String commentId, boolean boo, Callback<Void> callback);

    ENCancelable sendComment(String articleId, String at, String content, Callback<Void> callback);
}
