/*
 * Reads height from the page's JSON, converts it from dp to pixels and sets it on the web view's
 * layout params; the page gets no answer.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.DeviceUtils;

/**
 * Sizes the web view to the page's content height, given in dp.
 */
public class JsSdkWebViewHeightEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            // getFloatValue gives 0 when the key is absent.
            float height = JSONObject.parseObject(data).getFloatValue("height");
            // Posted to the view's queue, so the layout change runs on the UI thread whatever
            // thread the bridge calls from.
            webView.post(() -> {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                layoutParams.height = DeviceUtils.dip2px(context, height);
                webView.setLayoutParams(layoutParams);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
