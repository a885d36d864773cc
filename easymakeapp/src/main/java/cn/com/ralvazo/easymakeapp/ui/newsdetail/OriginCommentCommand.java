/*
 * Handles comment actions sent from a page. Action 1 likes or unlikes a comment through
 * CommentModel and reports the result back to the page. Action 2 opens the comment editor after a
 * login check. Nothing happens unless the WebView's context is a BaseActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与评论有关的命令
 */

public class OriginCommentCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        int action = command.getInt("action");
        // optString keeps a missing uuid from throwing, while a missing data or discussid key
        // throws and aborts the command.
        final String uuid = command.optString("uuid");
        JSONObject data = command.getJSONObject("data");
        final String commentId = data.getString("discussid");

        Context context = webView.getContext();
        if (context instanceof BaseActivity) {
            switch (action) {
                case 1: { // 点赞/取消点赞
                    final String isthumb = data.getString("isthumb");
                    // An isthumb of "0" means cancel; any other value sends a like.
                    boolean isCancel = TextUtils.equals("0", isthumb);
                    // A numeric value such as "1" is passed bare and reaches the page as 1; any
                    // other value is quoted through ParamsString.
                    final Object thumbArg = TextUtils.isDigitsOnly(isthumb) ? isthumb : new ParamsString(isthumb);
                    CommentModel.get().praiseComment(commentId, isCancel, new Callback<Void>() {
                        @Override
                        public void onComplete(Void result, final IError error) {
                            if (error == null) {
                                webViewReplyCallbacks("discussthumb", uuid, new ParamsString(commentId), thumbArg);
                            } else {
                                // On failure the page receives -1 in place of the comment id and
                                // thumb value. The error dialog is posted to the WebView so it
                                // shows on the UI thread, whichever thread the callback arrives
                                // on.
                                webViewReplyCallbacks("discussthumb", uuid, "-1");
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ErrorKits.showError(webView.getContext(), error);
                                    }
                                });
                            }
                        }
                    });
                    break;
                }
                case 2: { // 评论
                    // checkLogin gates the editor, and editComment is reached only when the
                    // context is a BaseNewsDetailActivity.
                    if (((BaseActivity) context).checkLogin()) {
                        String commentName = data.getString("discussname");
                        if (context instanceof BaseNewsDetailActivity) {
                            ((BaseNewsDetailActivity) context).editComment(commentId, commentName);
                        }
                    }
                    break;
                }
            }
        }
    }
}
