/*
 * Routes WebView callbacks: it logs them under the "origin" tag, hands classic load errors to an
 * optional delegate, and answers favicon requests with a bundled asset instead of the network.
 * Both shouldInterceptRequest overloads share that favicon rule. A null result lets the WebView
 * load the request as usual. FullscreenHolder is a black frame that takes every touch.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

import java.io.BufferedInputStream;

class MyOriginWebViewClient extends WebViewClient {
    /**
     * May be null; onReceivedError checks it before calling onError.
     */
    WebLoadErrorDelegate delegate;
    private BaseActivity mActivity;

    public MyOriginWebViewClient(BaseActivity activity, WebLoadErrorDelegate delegate) {
        this.delegate = delegate;
        mActivity = activity;
    }

    /**
     * A black FrameLayout that takes in every touch, so views beneath it get none.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true marks each touch event as consumed, including the first down event.
            return true;
        }

    }


    @Override
    public void onLoadResource(WebView view, String url) {
        Log.d("origin", "onLoadResource: " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("origin", "onPageFinished: " + url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("origin", String.format("onReceivedError[%d]:%s", errorCode, description));
        if (delegate != null) {
            delegate.onError(view, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.d("origin", "onReceivedHttpError: " + request + " " + errorResponse);
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d("origin", "onReceivedSslError" + error);
        // default handling cancels the load on an invalid certificate
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d("origin", "shouldInterceptRequest: " + request);
        if (!request.isForMainFrame()) {
            String url = request.getUrl().getPath();
            if (url != null && url.endsWith("/favicon.ico")) {
                try {
                    // If the asset cannot be opened, the stack trace is printed and the method
                    // falls through to null, so the WebView fetches the favicon itself.
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.d("origin", "shouldInterceptRequest: " + url);
        // This overload lowercases the full URL and uses contains, with no main-frame check, so
        // "/FAVICON.ICO?x=1" and a favicon path in the middle of the URL match too.
        if (url.toLowerCase().contains("/favicon.ico")) {
            try {
                return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Set through the constructor; it is told of load errors the WebView reports through the
     * classic error callback.
     */
    public interface WebLoadErrorDelegate {
        void onError(final WebView view, final String failingUrl);
    }
}
