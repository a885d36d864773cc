/*
 * Builds the comment HTTP requests, sends them through the CloudBlobRequest singleton and returns
 * each raw string reply through CommentCallback. Each CmsSubscriber sends both onSuccess data and
 * onFailure messages to the same onResult, so callers must parse a result to tell the two apart.
 * Most endpoints pick a guzzle or a peony path from useGuzzle, while the Flutter and live-chat
 * posts always use peony paths. Comment posts that succeed also show a language-dependent toast
 * from here, after the callback has run.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.io.File;

public class CommentRequest {
    private Context context;
    /**
     * Created on the first getInstance call. Later calls ignore their context argument and return
     * the same instance, which keeps the first context.
     */
    private static CommentRequest INSTANCE;

    public static CommentRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CommentRequest(context);
        }
        return INSTANCE;
    }

    private CommentRequest(Context context) {
        this.context = context;
    }

    public void like(boolean useGuzzle,boolean isStar, String id, String topicId, CommentCallback callback) {
        // Only like requests are sent: with isStar false the method returns before building
        // anything, and the callback is never invoked.
        if (!isStar) return;
        JSONObject jsonObject = new JSONObject();

        if (isStar) {
            jsonObject.put("star", 1);
        } else {
            jsonObject.put("star", 2);
        }
        jsonObject.put("type", 2);
        jsonObject.put("comment_id", id);
        jsonObject.put("media_id", topicId);

        // On success the callback runs first, and then TaskTipHelper.TaskResult receives the same
        // reply; a failure only reaches the callback.
        CloudBlobRequest.getInstance().postJsonData(useGuzzle ? "/guzzle/v1/star" : "/peony/v1/star", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String data) {
                callback.onResult(data);
                TaskTipHelper.TaskResult(CommentRequest.this.context, data);
            }

            @Override
            public void onFailure(String msg) {
                callback.onResult(msg);
            }
        });
    }

    public void getComment(boolean useGuzzle, String id, int pageIndex, int pageSize, CommentCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // The id becomes a path segment: for example, useGuzzle false and id 42 give
        // /peony/v1/comment/42, with pageindex and pagesize sent as parameters.
        CloudBlobRequest.getInstance().getData((useGuzzle? "/guzzle/v1/comment" : "/peony/v1/comment") + "/" + id, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String data) {
                callback.onResult(data);
            }

            @Override
            public void onFailure(String msg) {
                callback.onResult(msg);
            }
        });
    }

    public void getSubComment(boolean useGuzzle,String parentId, String id,int pageIndex, int pageSize, CommentCallback callback) {
        StringBuilder stringBuilder = new StringBuilder(useGuzzle ? "/guzzle/v1/comment" : "/peony/v1/comment");
        // File.separatorChar is '/' on Android, so parentId p and id c with useGuzzle true give
        // /guzzle/v1/comment/p/c.
        stringBuilder.append(File.separatorChar).append(parentId).append(File.separatorChar).append(id);
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        CloudBlobRequest.getInstance().getData(stringBuilder.toString(), params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String data) {
                callback.onResult(data);
            }

            @Override
            public void onFailure(String msg) {
                callback.onResult(msg);
            }
        });
    }

    public void submitComment(boolean useGuzzle,String action,String parentId, int commentType, String content, String contentType,String topicId, CommentCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // TextUtils.isEmpty is true for both null and "", so parent_id and content_type are left
        // out of the body unless they are given. A comment without a parent therefore sends no
        // parent_id key.
        if (!TextUtils.isEmpty(parentId)) {
            jsonObject.put("parent_id", parentId);
        }
        if (!TextUtils.isEmpty(contentType)) {
            jsonObject.put("content_type", contentType);
        }
        jsonObject.put("comment_type", commentType);
        jsonObject.put("content", content);
        jsonObject.put("track_id", topicId);

        // The action goes to postData as a separate argument and is not put in the JSON body.
        CloudBlobRequest.getInstance().postData(useGuzzle ? "/guzzle/v1/comment" : "/peony/v1/comment", jsonObject.toJSONString(), action, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String data) {
                callback.onResult(data);
                // The reply is parsed a second time after the callback has returned. On code 0 it
                // shows the toast and, 2000 ms later, passes the reply to TaskTipHelper. The
                // no-argument Handler binds to the looper of the thread that runs onSuccess.
                JSONObject jsonObject= JSON.parseObject(data);
                int code=jsonObject.getIntValue("code");
                if(code==0){
                    CloudBlobApplication.showToast(LanguageUtils.isUg(CommentRequest.this.context)?"باھا مۇۋەپپەقىيەتلىك ئېلان قىلىندى،تەكشۈرۈشتىن ئۆتۈشىنى ساقلاپ تۇرۇڭ":"评论发布成功，请耐心等待审核");
                    new Handler().postDelayed(() -> TaskTipHelper.TaskResult(CommentRequest.this.context, data), 2000);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onResult(msg);
            }
        });
    }

    public void submitFlutterComment(String action, String parentId, String targetId, int index, long sourceId, String topicId, String content, CommentCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // The body holds a fixed comment_type of 0, a service_type of law and the given content.
        jsonObject.put("comment_type", 0);
        jsonObject.put("content", content);
        jsonObject.put("service_type", "law");

        CloudBlobRequest.getInstance().postData("/peony/v1/comment", jsonObject.toJSONString(), action, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String data) {
                callback.onResult(data);
                JSONObject jsonObject= JSON.parseObject(data);
                int code=jsonObject.getIntValue("code");
                if(code==0){
                    CloudBlobApplication.showToast(LanguageUtils.isUg(CommentRequest.this.context)?"باھا مۇۋەپپەقىيەتلىك ئېلان قىلىندى،تەكشۈرۈشتىن ئۆتۈشىنى ساقلاپ تۇرۇڭ":"评论发布成功，请耐心等待审核");
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onResult(msg);
            }
        });
    }

    public void submitLiveChatComment(String roomId, String message, CommentCallback callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", message);

        // The room id is appended to the path, and the action is always send_msg.
        CloudBlobRequest.getInstance().postData("/peony/v3/live/chat/" + roomId, jsonObject.toJSONString(), "send_msg", String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String data) {
                callback.onResult(data);
                JSON.parseObject(data).getIntValue("code");
            }

            @Override
            public void onFailure(String msg) {
                callback.onResult(msg);
            }
        });
    }

    /**
     * Receives either the raw reply body on success or the failure message, as a single string in
     * both cases.
     */
    public interface CommentCallback {
        void onResult(String result);
    }
}
