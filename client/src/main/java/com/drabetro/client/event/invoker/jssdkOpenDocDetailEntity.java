/*
 * Builds DetailParams from the page's mp flag, post_id, content type, link and title, then opens
 * the detail screen through ActivityUtils.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Opens a content the page links to, by its type; a special without a type opens its link.
 */
public class jssdkOpenDocDetailEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject json = JSONObject.parseObject(data);
            String contentType = json.getString("content_type");
            // A missing content_type becomes "topic"; for example, a post_id and content_link with
            // no type open as a topic.
            DetailParams params = new DetailParams(json.getBooleanValue("mp"), json.getString("post_id"), contentType == null ? "topic" : contentType);
            // The link and title are set for every type, not only for topics, and keys that are
            // absent leave them null.
            params.url = json.getString("content_link");
            params.title = json.getString("title");
            ActivityUtils.startDetailActivity(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
