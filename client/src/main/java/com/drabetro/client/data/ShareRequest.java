/*
 * Reports shares and requests share posters through the shared CloudBlobRequest client. Each call
 * posts a JSON body to one of two paths, chosen by an isMp flag. The share report takes no caller
 * callback: on success it lets TaskTipHelper handle the response, falls back to a localized toast,
 * and ignores failures. The poster request instead hands the raw response to a ShareCallback
 * together with a success flag.
 */
package com.drabetro.client.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;

public class ShareRequest {

    public interface ShareCallback {
        /**
         * success is true when the call comes from onSuccess and false when it comes from
         * onFailure. result carries the raw text either way.
         */
        void result(boolean success, String result);
    }

    private Context context;
    private static ShareRequest INSTANCE;

    private ShareRequest(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton; the application context from the first call is the one kept.
     */
    public static ShareRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ShareRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * 上报分享
     *
     * @param postId           文章ID
     * @param title            标题
     * @param htmlOrMp      内容类型
     * @param shareType 分享平台类型
     */
    public void share(String postId, String title,int htmlOrMp, int shareType, boolean isMp) {
        JSONObject json = new JSONObject();
        json.put("id", postId);
        json.put("title", title);
        // The int type code and share_type are sent as given; isMp only switches the path, not the
        // body.
        json.put("type", htmlOrMp);
        json.put("share_type", shareType);
        String body = json.toJSONString();
        String url = "/peony/v1/share";
        if(isMp) url ="/guzzle/v1/share";
        CloudBlobRequest.getInstance().postJsonData(url, body, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                // The toast appears only when TaskResult returns false. LanguageUtils.isUg picks
                // its text, and the Chinese text is used otherwise.
                if(!TaskTipHelper.TaskResult(ShareRequest.this.context,s)) {
                    CloudBlobApplication.showToast(LanguageUtils.isUg(ShareRequest.this.context) ? "\u0628\u06d5\u06be\u0631\u0649\u0644\u06d5\u0634 \u0645\u06c7\u06cb\u06d5\u067e\u067e\u06d5\u0642\u0649\u064a\u06d5\u062a\u0644\u0649\u0643 \u0628\u0648\u0644\u062f\u0649" : "分享成功");
                }
            }

            // Failures are dropped: no toast and no callback.
            @Override
            public void onFailure(String s) {

            }
        });
    }

    /**
     * 获取海报
     */
    public void getPosterUrl(String post_id,String content_type,boolean isMp,String author_id, ShareCallback callback) {
        JSONObject json = new JSONObject();
        json.put("post_id", post_id);
        json.put("content_type", content_type);
        // media_uid is sent only when author_id is non-empty.
        if(!TextUtils.isEmpty(author_id))
            json.put("media_uid", author_id);
        String body = json.toJSONString();
        String url = "/peony/v1/poster";
        // isMp switches only the path; the body keys stay the same.
        if(isMp) url ="/guzzle/v1/poster";
        CloudBlobRequest.getInstance().postJsonData(url, body, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.result(true, s);
            }

            @Override
            public void onFailure(String s) {
                callback.result(false, s);
            }
        });
    }


}
