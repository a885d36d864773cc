/*
 * Reads "url" from the JSON payload and starts an ACTION_VIEW intent for it, so any app that
 * handles the link may open it; a parse error or a failed start is only printed.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * Opens url in the browser.
 */
public class jssdkOpenLinkEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(JSONObject.parseObject(data).getString("url"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
