/*
 * Takes the page's app_id and version from its JSON data and hands them, with a fresh Intent, to
 * ActivityUtils.startUniMpOpenActivity; no answer goes back to the page.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.ActivityUtils;

public class JsSdkAppletEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        // Malformed or missing data throws here, and the catch only prints it, so nothing starts.
        try {
            JSONObject json = JSONObject.parseObject(data);
            ActivityUtils.startUniMpOpenActivity(context, new Intent(), json.getString("app_id"), json.getString("version"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
