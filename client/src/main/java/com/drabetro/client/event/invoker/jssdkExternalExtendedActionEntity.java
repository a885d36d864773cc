package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * Actions a page may offer beyond the bridge: none is supported, so the page hears
 * {"result": false}.
 */
public class jssdkExternalExtendedActionEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        JSONObject json = new JSONObject();
        json.put("result", false);
        callback(webView, callback, json.toJSONString());
    }
}
