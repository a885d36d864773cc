package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.utils.ActivityUtils;

/**
 * After an application the user's record is reloaded and the application state shown.
 */
public class jssdkOpenApplyStateEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        LoginRequest.getInstance(context).getUserInfo(null);
        ActivityUtils.openStateLinkActivity(context);
    }
}
