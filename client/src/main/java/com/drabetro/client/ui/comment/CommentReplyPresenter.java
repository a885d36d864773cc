/*
 * Bridges the comment screens to CommentRequest. Each submit method forwards its arguments to the
 * shared CommentRequest instance. When the string reply arrives, it hides the view's loading state
 * and reports the outcome through submitResult. A reply counts as success only when its integer
 * code is 0; other codes show the server's message as a toast. The single view field is set by
 * attachView and cleared by detachView, and every callback checks it for null first, so replies
 * that arrive after detach change nothing on screen.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.LanguageUtils;

public class CommentReplyPresenter implements CommentReplyContract.ICommentReplyPresenter{
    private Context context;
    private CommentRequest request;
    private CommentReplyContract.ICommentReplyView commentReplyView;

    public static final int TYPE_ORIGIN=0;
    public static final int TYPE_COMMENT=1;
    public static final int TYPE_COMMENT_REPLY=2;
    public static final int TYPE_COMMENT_LIVE_CHAT=3;

    public CommentReplyPresenter(Context context) {
        this.context = context;
        request = CommentRequest.getInstance(context);
    }

    @Override
    public void submitComment(boolean useGuzzle,String action,String parentId, int type, String content, String contentType,String topicId) {
        request.submitComment(useGuzzle, action, parentId, type, content, contentType, topicId,result -> {
            if (commentReplyView == null) {
                return;
            }
            commentReplyView.hideLoading();
            try {
                // CommentRequest sends both success bodies and failure messages to this same
                // callback. A plain-text failure message or a null reply makes parsing or
                // getIntValue throw, and the catch reports that as submitResult(false).
                JSONObject json = JSON.parseObject(result);
                // fastjson's getIntValue yields 0 when the key is absent, so a JSON object without
                // a code field takes the success branch.
                int code = json.getIntValue("code");
                if (code == 0) {
                    commentReplyView.submitResult(true);
                } else {
                    // The server's message is toasted before the view is told about the failure,
                    // so the view does not need to show the error itself.
                    CustomToastUtils.show(context, json.getString("message"));
                    commentReplyView.submitResult(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                commentReplyView.submitResult(false);
            }
        });
    }

    @Override
    public void submitLiveChatComment(String liveRoomID, String content) {
        // Handles the reply the same way as submitComment, but both the success and the failure
        // toasts appear at screen centre.
        request.submitLiveChatComment(liveRoomID, content, new CommentRequest.CommentCallback() {
            @Override
            public void onResult(String result) {
                if (commentReplyView == null) return;
                commentReplyView.hideLoading();
                try {
                    JSONObject json = JSON.parseObject(result);
                    int code = json.getIntValue("code");
                    if (code == 0) {
                        commentReplyView.submitResult(true);
                        // This success toast comes after submitResult(true), so it still shows if
                        // the view closes itself in response.
                        CustomToastUtils.showCenterScreen(context, "发送成功");
                    } else {
                        CustomToastUtils.showCenterScreen(context,json.getString("message"));
                        commentReplyView.submitResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    commentReplyView.submitResult(false);
                }
            }
        });
    }

    @Override
    public void submitFlutterComment(String action, String parentId, String targetId, int index, long sourceId, String topicId, String content) {
        request.submitFlutterComment(action, parentId, targetId, index, sourceId, topicId, content, result -> {
            if (commentReplyView == null) return;
            commentReplyView.hideLoading();
            try {
                JSONObject json = JSON.parseObject(result);
                int code = json.getIntValue("code");
                if (code == 0) {
                    // The toast text depends on LanguageUtils.isUg for the presenter's context.
                    CloudBlobApplication.showToast(LanguageUtils.isUg(context) ? "باھا مۇۋەپپەقىيەتلىك ئېلان قىلىندى،تەكشۈرۈشتىن ئۆتۈشىنى ساقلاپ تۇرۇڭ" : "评论发布成功，请耐心等待审核");
                    commentReplyView.submitResult(true);
                } else {
                    CustomToastUtils.show(context, json.getString("message"));
                    commentReplyView.submitResult(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                commentReplyView.submitResult(false);
            }
        });
    }

    @Override
    public void attachView(CommentReplyContract.ICommentReplyView view) {
        commentReplyView = view;
    }

    /**
     * The lifecycleOwner argument is not used; detaching only drops the view reference, and that
     * is what the null checks in the callbacks rely on.
     */
    @Override
    public void detachView(LifecycleOwner lifecycleOwner) {
        this.commentReplyView = null;
    }
}
