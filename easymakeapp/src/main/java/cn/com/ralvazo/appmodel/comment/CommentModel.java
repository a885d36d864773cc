/*
 * Single shared facade that passes comment list, praise and send requests to an ICommentLoader
 * from AppModel's loader factory. It returns the loader's ENCancelable unchanged. The one instance
 * is held by the enum Model, which creates it on the first get() call.
 */
package cn.com.ralvazo.appmodel.comment;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class CommentModel {

    /**
     * Set by a field initializer, so the loader is created together with the single instance.
     */
    ICommentLoader commentLoader = AppModel.getLoaderFactory().createCommentLoader();

    public static CommentModel get() {
        return Model.INSTANCE.instance;
    }

    private CommentModel() {}

    public ENCancelable loadCommentList(String id, String type, int page, Callback<List<UIComment>> callback) {
        return commentLoader.loadCommentList(id, type, page, callback);
    }

    public ENCancelable praiseComment(String commentId, boolean boo, Callback<Void> callback) {
        return commentLoader.praiseComment(commentId, boo, callback);
    }

    public ENCancelable sendComment(String articleId, String at, String content, Callback<Void> callback) {
        return commentLoader.sendComment(articleId, at, content, callback);
    }

    enum Model {
        /**
         * The instance is built when Model is first initialized, which get() triggers.
         */
        INSTANCE(new CommentModel());

        CommentModel instance;

        Model(CommentModel instance) {
            this.instance = instance;
        }

    }
}
