/*
 * Opens the detail screen for a video whose id and mp flag come from the page's JSON; no answer is
 * sent back.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

public class JsSdkOpenVideoDetailEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject json = JSONObject.parseObject(data);
            // The content type is fixed to "video", and a missing mp key reads as false through
            // getBooleanValue.
            ActivityUtils.startDetailActivity(context, new Intent(), new DetailParams(json.getBooleanValue("mp"), json.getString("id"), "video"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
