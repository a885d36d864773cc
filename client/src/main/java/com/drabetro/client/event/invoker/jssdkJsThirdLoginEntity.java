package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

/**
 * Signs the user in for the page, which then gets the third-party user information.
 */
public class jssdkJsThirdLoginEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        new jssdkJsLoginEntity().login(context, webView, callback, true);
    }
}
