/*
 * Fills VideoParams with the page's id and mp flag and opens the blog video detail screen; the
 * page receives no callback.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.utils.ActivityUtils;

public class jssdkMpVideoEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject json = JSONObject.parseObject(data);
            VideoParams videoParams = new VideoParams();
            videoParams.blogId = json.getString("id");
            // A missing mp key reads as false.
            videoParams.isMp = json.getBooleanValue("mp");
            ActivityUtils.openBlogVideoDetail(context, new Intent(), videoParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
