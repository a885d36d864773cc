/*
 * Opens the link activity on the payload's "liveDetailUrl", marked as live and with unCanNext set;
 * a fresh empty Intent is passed alongside the params. Any error, including unparsable data, is
 * only printed.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;

public class jssdkOpenLiveDetailEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            DetailParams params = new DetailParams();
            params.url = JSONObject.parseObject(data).getString("liveDetailUrl");
            params.isLive = true;
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
