/*
 * Opens a blog home page for the page's mp_user_id through ActivityUtils with a fresh Intent; no
 * callback is made.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.ActivityUtils;

public class jssdkOpenBlogHomePageEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            // Data that fails to parse throws here and is only printed.
            ActivityUtils.startBlogHomePageActivity(context, new Intent(), JSONObject.parseObject(data).getString("mp_user_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
