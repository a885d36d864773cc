/*
 * Builds DetailParams from the payload's "name" and "content_link", passed to the two-argument
 * constructor in that order, hides the page's own title and sets unCanNext, then opens the link
 * activity. Any error, including unparsable data, is only printed.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Opens a special's content list page, titled with its name.
 */
public class jssdkOpenSpecialDetailEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject json = JSONObject.parseObject(data);
            DetailParams params = new DetailParams(json.getString("name"), json.getString("content_link"));
            params.hideTitle = true;
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
