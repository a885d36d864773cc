package com.drabetro.client.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every H5 page of the app runs with: JavaScript, DOM storage, insecure images and
 * media (but no insecure scripts) in secure pages, and media playback without a tap.
 */
public class WebViewSettings {

    public static void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setTextZoom(100);
    }
}
