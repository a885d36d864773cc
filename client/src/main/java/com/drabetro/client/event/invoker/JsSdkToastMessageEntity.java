/*
 * Shows the page's message field as a toast through ToastUtils; the page gets no callback.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.ToastUtils;

public class JsSdkToastMessageEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            // Data that is not JSON throws and is only printed, so no toast appears.
            ToastUtils.show(context, JSONObject.parseObject(data).getString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
