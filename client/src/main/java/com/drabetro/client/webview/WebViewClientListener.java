package com.drabetro.client.webview;

import android.webkit.WebView;

/**
 * Page events a BaseWebViewClient passes on to its screen; override the ones needed.
 */
public class WebViewClientListener {

    public void onPageFinish(WebView view, String url) {
    }
}
