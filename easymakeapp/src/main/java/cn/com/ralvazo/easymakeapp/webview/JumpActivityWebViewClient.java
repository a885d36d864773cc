/*
 * Web client that lets ServiceKits intercept links it can open as app screens. It reports
 * main-frame load errors to a WebLoadErrorDelegate after stopping the load, and hands the page
 * title to an optional listener once loading finishes. Both error callbacks end in the
 * four-argument form, so delegate handling lives in one place.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 页面加载完毕后获取网页的title
 *
 */
public class JumpActivityWebViewClient extends WebViewClient {
    BaseActivity activity;
    WebLoadErrorDelegate delegate;

    public JumpActivityWebViewClient(BaseActivity activity, WebLoadErrorDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.d("MyWebViewClient", String.format("onReceivedError[%d]:%s", errorCode, description));
        // Stopping first keeps the failed page from loading further before the delegate reacts.
        view.stopLoading();
        if (delegate != null) delegate.onError(view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        LogUtils.d("MyWebViewClient", String.format("onReceivedError[%d]:%s", error.getErrorCode(), error.toString()));
        // Errors for subresources such as images or scripts are only logged; only the main
        // document reaches the delegate.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    /**
     * 由ServiceKits处理可跳转的链接
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result means ServiceKits handled the link, so the web view must not load it.
        if (ServiceKits.originJump(activity, url)) return true;
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A request without a URL goes straight to the default handling.
        if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
            if (ServiceKits.originJump(activity, webResourceRequest.getUrl().toString()))
                return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // The title is read when loading ends and passed on only if a listener is set; without one
        // it is dropped.
        String title = webView.getTitle();
        super.onPageFinished(webView, s);
        if (mOnServiceDetailsPageLoadFinsihGetTitle != null) {
            mOnServiceDetailsPageLoadFinsihGetTitle.getTitleSuccess(title);
        }

    }

    onServiceDetailsPageLoadFinsihGetTitle mOnServiceDetailsPageLoadFinsihGetTitle;

    public interface onServiceDetailsPageLoadFinsihGetTitle {
        void getTitleSuccess(String title);
    }

    /**
     * Replaces any earlier listener; null turns delivery off.
     */
    public void setOnServiceDetailsPageLoadFinsihGetTitle(onServiceDetailsPageLoadFinsihGetTitle listener) {
        this.mOnServiceDetailsPageLoadFinsihGetTitle = listener;
    }

    public interface WebLoadErrorDelegate {
        void onError(WebView view, String url);
    }
}
