/*
 * Handles a captcha result sent from a WebView page through the JS SDK. It parses the JSON
 * payload, and when the ticket is present and non-empty, posts a CaptchaEvent to the default
 * EventBus. It then finishes the hosting activity, even after a parse error, so the context must
 * be an Activity.
 */
package com.drabetro.client.event.invoker;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.CaptchaEvent;

import org.greenrobot.eventbus.EventBus;

public class JsSdkCaptchaEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String jsonData, String callback) {
        try {
            // Malformed JSON throws here and is handled by the catch below, which still closes the
            // page.
            JSONObject obj = JSONObject.parseObject(jsonData);
            String ticket = obj.getString("ticket");
            // A missing or empty ticket posts no event, but the activity is still finished.
            if (!StringUtils.isEmpty(ticket)) {
                CaptchaEvent event = new CaptchaEvent(ticket);
                EventBus.getDefault().post(event);
            }
            ((Activity) context).finish();
        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) context).finish();
        }
    }
}
