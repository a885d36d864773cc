/*
 * Sets up a WebView for the app's pages and registers the JavaScript bridge. It holds the bridge's
 * global name and the names of page-side global functions that are called back after an
 * interaction or a QR scan.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.com.ralvazo.easymakeapp.webview.command.MNTJSInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebViewKits {

    static final String JS_NAME = "mntwebkit";
    public static final String JS_CALLBACK = "Interact.response";//交互完成后 回调js全局方法的名字
    public static final String JS_ACTION_CALLBACK = "Interact.handleCallJs";//交互完成后 回调js全局方法的名字
    public static final String JS_CALLBACK_QRSCAN = "volunteer.qrcodeCallback";//扫码交互完成后 回调js全局方法的名字


    @JavascriptInterface
    public static void initWebView(Context context, WebView webView, WebViewDelegate delegate) {
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //允许混合内容（不含http脚本）
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setSupportZoom(false);
        // Media may start without a tap, so pages can play sound or video on load.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启DOM
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持javascript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // These interface names are removed before the app's own bridge is added, so none of them
        // stays registered on this web view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // Pages reach the bridge through the global name in JS_NAME; the bridge is built with this
        // web view and the given delegate.
        webView.addJavascriptInterface(new MNTJSInterface(webView, delegate), JS_NAME);
    }
}
