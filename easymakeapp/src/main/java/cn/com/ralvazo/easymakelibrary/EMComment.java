/*
 * Comment operations for one item: listing, liking or unliking, and posting. Each method builds
 * one request, queues it with an adapter that checks the caller's Callback for null, and returns
 * the request as the cancel handle. Only the list call carries data back. The like and post calls
 * report success or failure through the error alone and always pass a null result.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.comment.CancelPraiseCommentRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.CommentListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.CommentListResult;
import cn.com.ralvazo.easymakelibrary.protocol.comment.PraiseCommentRequest;
import cn.com.ralvazo.easymakelibrary.protocol.comment.SendCommentRequest;

import java.util.List;

/**************************************************************************************************
 * APP SDK接口：评论模块
 **************************************************************************************************/
public class EMComment {

    /**
     * 加载评论列表
     *
     * @param infoId   主键id
     * @param order    排序方式
     * @param page     页码
     * @param callback 加载评论列表回调接口
     * @return 网络请求操作对象
     */
    public static ENCancelable loadCommentList(String infoId, String order, int page, final Callback<List<Comment>> callback) {
        // infoId selects the item whose comments are listed, and order and page are passed through
        // unchanged.
        CommentListRequest request = new CommentListRequest(infoId, order, page);
        request.queue(new RequestDoneCallback<CommentListRequest, CommentListResult.CommentListResponse>() {
            @Override
            public void onRequestDone(CommentListRequest request, CommentListResult.CommentListResponse response, IError error) {
                if (null != callback) {
                    // The list is unwrapped from the response. When no response arrived the
                    // callback gets a null list rather than an empty one, so callers must check
                    // both the error and null.
                    callback.onComplete(null == response ? null : response.getList(), error);
                }
            }
        });
        return request;
    }

    /**
     * 点赞或取消点赞评论
     *
     * @param commentId 云APP后台评论id
     * @param praised   是否已点赞，true：取消点赞；false：点赞
     * @param callback  评论点赞回调接口
     * @return 网络请求操作对象
     */
    public static ENCancelable praiseComment(String commentId, boolean praised, final Callback<Void> callback) {
        // praised describes the current state, so true sends the cancel request and false sends
        // the like request. For example, a comment already liked (praised=true) becomes unliked.
        if (praised) {
            CancelPraiseCommentRequest request = new CancelPraiseCommentRequest(commentId);
            request.queue(new RequestDoneCallback<CancelPraiseCommentRequest, EmptyResponse>() {
                @Override
                public void onRequestDone(CancelPraiseCommentRequest request, EmptyResponse response, IError error) {
                    if (null != callback) {
                        // EmptyResponse carries nothing, so the result is always null and only the
                        // error tells success from failure.
                        callback.onComplete(null, error);
                    }
                }
            });
            // Each branch returns its own request, so the handle cancels whichever call was
            // actually sent.
            return request;
        } else {
            PraiseCommentRequest request = new PraiseCommentRequest(commentId);
            request.queue(new RequestDoneCallback<PraiseCommentRequest, EmptyResponse>() {
                @Override
                public void onRequestDone(PraiseCommentRequest request, EmptyResponse response, IError error) {
                    if (null != callback) {
                        callback.onComplete(null, error);
                    }
                }
            });
            return request;
        }
    }

    /**
     * 发送评论
     *
     * @param infoId    主键id
     * @param appUserId 云APP后台用户id
     * @param content   评论内容
     * @param callback  发送评论回调接口
     * @return 网络请求操作对象
     */
    public static ENCancelable sendComment(String infoId, String appUserId, String content, final Callback<Void> callback) {
        // appUserId is sent along with infoId and the content. The result is again null, so
        // callers learn of success only by the error being null.
        SendCommentRequest request = new SendCommentRequest(infoId, appUserId, content);
        request.queue(new RequestDoneCallback<SendCommentRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(SendCommentRequest request, EmptyResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }
}
