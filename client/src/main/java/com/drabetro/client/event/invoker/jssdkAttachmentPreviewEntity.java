/*
 * Turns the page's url field into an ACTION_VIEW intent so the system picks an app to open it;
 * nothing is answered.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

/**
 * Opens an attachment (url) in the app the system has for it.
 */
public class jssdkAttachmentPreviewEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            // A missing url, or no app able to handle it, throws, and the catch only prints the
            // error.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(JSONObject.parseObject(data).getString("url")));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
