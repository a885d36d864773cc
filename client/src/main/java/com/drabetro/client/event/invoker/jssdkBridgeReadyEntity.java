/*
 * Answers the handshake with a JSON object that holds the fixed platform "android" and the app's
 * version code, and ignores the page's data.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.AppUtils;

/**
 * Answers the page's bridge handshake with the app it runs in.
 */
public class jssdkBridgeReadyEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        JSONObject json = new JSONObject();
        json.put("platform", "android");
        json.put("version_code", AppUtils.getVerCode(context));
        // For example, the page receives {"platform":"android","version_code":N}.
        callback(webView, callback, json.toJSONString());
    }
}
