/*
 * Web client that logs authentication, SSL and load errors and keeps the default handling for
 * authentication and SSL. A load error stops loading and passes the failing URL to the
 * WebLoadErrorDelegate. The request-based callback forwards only main-frame errors into the
 * four-argument one, so both paths reach the delegate the same way.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.util.Log;

import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    WebLoadErrorDelegate delegate;

    public MyWebViewClient(WebLoadErrorDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        LogUtils.d("MyWebViewClient", "onReceivedHttpAuthRequest");
        // Deferring to the superclass keeps the default response to the authentication challenge.
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.d("MyWebViewClient", String.format("onReceivedError[%d]:%s", errorCode, description));
        view.stopLoading();
        if (delegate != null) delegate.onError(view, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Log.d("MyWebViewClient", "onReceivedSslError" + sslError);
        // Only logs; the certificate decision is left to the default handler.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError e) {
        LogUtils.d("MyWebViewClient", String.format("onReceivedError[%d]:%s", e.getErrorCode(), e.toString())+"\u9519\u8bef\u4fe1\u606f"+e.getDescription());
        // Subresource failures are logged but neither stop the page nor reach the delegate.
        if (webResourceRequest.isForMainFrame()) {
            onReceivedError(webView, e.getErrorCode(), e.getDescription().toString(), webResourceRequest.getUrl().toString());
        }
    }

    public interface WebLoadErrorDelegate {
        void onError(WebView view, String url);
    }
}
