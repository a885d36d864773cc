package com.drabetro.client.webview;

import android.webkit.WebView;

/**
 * Page events a BaseWebChromeClient passes on to its screen.
 */
public interface WebChromeClientListener {
    void onReceivedTitle(WebView view, String title);
}
