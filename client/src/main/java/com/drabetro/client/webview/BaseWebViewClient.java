package com.drabetro.client.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads http(s) links in the page itself and hands any other scheme (tel:, mailto:, app links) to
 * the system.
 */
public class BaseWebViewClient extends WebViewClient {
    private final Activity activity;
    private WebViewClientListener listener;

    public BaseWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public void setBaseWebViewClientListener(WebViewClientListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
            // no app handles the scheme: the link does nothing
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinish(view, url);
        }
    }
}
