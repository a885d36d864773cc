/*
 * Base for handlers called from web pages. Subclasses implement invoke, and callback wraps a JSON
 * result and fires it back into the page as a mcSdk.trigger call.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public abstract class JssdkInvoker {
    public abstract void invoke(Context context, WebView webView, String data, String callback);

    public void callback(WebView webView, String type, String data) {
        if (webView == null) return;

        // Removes literal backslash-n text sequences, not real line breaks, before parsing.
        if (data.contains("\\n")) {
            data= data.replace("\\n","");
        }
        JSONObject json = JSONObject.parseObject(data);
        JSONObject obj = new JSONObject();
        obj.put("data", json);
        obj.put("code", 0);
        final String parameters = obj.toJSONString();
        // parameters is encoded a second time, so trigger receives a JSON string rather than an
        // object.
        final String command = String.format("javascript:mcSdk.trigger(%s, %s)", JSON.toJSONString(type), JSON.toJSONString(parameters));
        // Posted to the WebView's thread because evaluateJavascript has to run there.
        webView.post(() -> webView.evaluateJavascript(command, s -> {
        }));
    }
}
