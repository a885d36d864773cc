/*
 * Handles comment actions from the page for the comment named by data.discussid, and only when the
 * WebView's context is a BaseActivity. Action 1 toggles a like through CommentModel and replies to
 * discussthumb with the uuid. Action 2 opens the comment editor after a login check, but only when
 * the host is a news detail screen. Other actions do nothing.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.BaseNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class CommentCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);
        int action = json.getInt("action");
        final String uuid = json.optString("uuid");
        JSONObject data = json.getJSONObject("data");
        final String discussid = data.getString("discussid");

        Context context = webView.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            switch (action) {
                case 1: {
                    //点赞
                    final String isthumb = data.getString("isthumb");
                    // isPrise is true only when isthumb is exactly "0"; any other value, such as
                    // "1", passes false.
                    boolean isPrise = TextUtils.equals("0", isthumb);
                    CommentModel.get().praiseComment(discussid, isPrise, new Callback<Void>() {
                        @Override
                        public void onComplete(Void response, final IError error) {
                            if (error == null) {
                                // On success the reply carries discussid quoted. isthumb is sent
                                // as a bare number when it is all digits and quoted otherwise;
                                // e.g. isthumb "1" gives discussthumb("uuid","id",1).
                                webViewReplyCallbacks("discussthumb", uuid, new ParamsString(discussid),
                                        TextUtils.isDigitsOnly(isthumb) ? isthumb : new ParamsString(isthumb));
                            } else {
                                // On failure the page receives -1 as the only value after the
                                // uuid. The error dialog is posted through the WebView so that it
                                // shows on that view's thread.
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
                case 2: {
                    //评论
                    if (activity.checkLogin()) {
                        String discussname = data.getString("discussname");
                        if(context instanceof BaseNewsDetailActivity) {
                            BaseNewsDetailActivity newsActivity = (BaseNewsDetailActivity) context;
                            newsActivity.editComment(discussid, discussname);
                        }

                    }
                    break;
                }
                default: {

                }
            }
        }
    }
}
