/*
 * Sends the follow or unfollow request and waits for the server's answer. A success code posts an
 * AttentionEvent for other screens and then answers the page. Any other code shows the server's
 * message as a toast, and the page gets no answer.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.utils.CustomToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows (type 0) or unfollows (type 1) the account mp_user_id and answers the page with
 * {"result": followed}. Code 20029 (already followed) counts as done.
 */
public class JsSdkFollow extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject json = JSONObject.parseObject(data);
            // Any value other than 1 becomes 0, so a missing or unknown type means follow; for
            // example, type 2 follows.
            int type = json.getIntValue("type") == 1 ? 1 : 0;
            String mpUserId = json.getString("mp_user_id");
            BlogRequest.getInstance(context).follow(type, mpUserId, response -> {
                try {
                    JSONObject answer = JSON.parseObject(response);
                    int code = answer.getIntValue("code");
                    if (code == 0 || code == 20029) {
                        // The event's flag is true only for a follow (type 0), which matches the
                        // result the page is sent.
                        EventBus.getDefault().post(new AttentionEvent(mpUserId, type == 0));
                        JSONObject result = new JSONObject();
                        result.put("result", type == 0);
                        callback(webView, callback, result.toJSONString());
                    } else {
                        CustomToastUtils.show(context, answer.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
