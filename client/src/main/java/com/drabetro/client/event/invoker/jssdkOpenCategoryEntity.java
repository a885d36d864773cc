/*
 * Reads the content field as a string, parses it again, and passes its post_id and title as extras
 * to CommonActivity.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Opens a category's list (CommonActivity page 6).
 */
public class jssdkOpenCategoryEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            // content is read with getString and then parsed, so this works whether the page sends
            // it as a nested object or as a JSON string.
            JSONObject content = JSONObject.parseObject(JSONObject.parseObject(data).getString("content"));
            Intent intent = new Intent();
            intent.putExtra("postId", content.getString("post_id"));
            intent.putExtra("title", content.getString("title"));
            ActivityUtils.startCommonActivity(context, intent, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
