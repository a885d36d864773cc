/*
 * Ignores the payload and calls ActivityUtils.startOwnHomePage; unlike the other invokers, nothing
 * here catches an exception.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.utils.ActivityUtils;

public class jssdkOpenMpHomeEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        ActivityUtils.startOwnHomePage(context);
    }
}
