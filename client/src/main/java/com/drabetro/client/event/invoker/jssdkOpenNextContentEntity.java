/*
 * Asks the hosting LinkActivity to open its next item; with any other kind of context the call
 * does nothing.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.ui.link.LinkActivity;

public class jssdkOpenNextContentEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        if (context instanceof LinkActivity) {
            ((LinkActivity) context).openNextActivity();
        }
    }
}
