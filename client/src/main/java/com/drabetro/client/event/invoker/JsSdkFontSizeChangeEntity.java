package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.common.FontUtils;

/**
 * Tells the page the app's font size, {"fontSize": "standard"} and so on.
 */
public class JsSdkFontSizeChangeEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        callback(webView, callback, FontUtils.getFontCategoryJson(context));
    }
}
