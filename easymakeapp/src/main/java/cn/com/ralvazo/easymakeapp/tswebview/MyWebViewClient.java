/*
 * WebViewClient that passes page-finished events on to an IWebPageView and lets the WebView load
 * every URL itself. It logs resource loads and request interceptions. For host-lookup and
 * file-not-found errors it replaces the page body with a not-found message, and it damps sudden
 * zoom jumps.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    private IWebPageView webPageView;

    public MyWebViewClient(IWebPageView webPageView) {
        this.webPageView = webPageView;
    }

    /**
     * 不拦截 url 跳转，交由 WebView 自行加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Both branches return false, so navigation is never taken over by the app.
        return false;
    }

    /**
     * 加载页面资源时调用。
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        Log.d("设置截图", "onLoadResource: "+url);
        super.onLoadResource(view, url);
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d("设置截图", "shouldInterceptRequest: ");

        // Returning the superclass result keeps the normal network load, with no substituted
        // response.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * 当 WebView 得页面加载完毕的时候回调。
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        this.webPageView.onPageFinished(view, url);
        super.onPageFinished(view, url);
    }

    /**
     * 返回给用户一个错误提示界面
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        switch (errorCode)
        {
            case ERROR_HOST_LOOKUP:
            case ERROR_FILE_NOT_FOUND:
                // The message is injected through a javascript: URL that overwrites
                // document.body.innerHTML; other error codes leave the page unchanged.
                view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
                break;
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // 缩放突增时重置初始缩放，防止网页不必要的自动放大
        if (newScale - oldScale > 7){
            // Example: with oldScale 1.0 and newScale 9.0 the jump is 8, so the initial scale
            // becomes (int)(1.0 / 9.0 * 100) = 11 percent.
            view.setInitialScale((int) (oldScale/newScale * 100));
        }
    }

}
