/*
 * Shows a WebView under a LoadingImageView that covers it while a page loads or after a load
 * fails. init builds both children once. loadUrl and reload check the network first: if it is up
 * they start the spinner and load, otherwise they show the error state and load nothing. The page
 * stays invisible until the chrome client reports progress 100, which calls loadComplete to reveal
 * it. Tapping the error view calls reload, and onPause, onResume and destroy pass straight to the
 * inner WebView.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.tools.DeviceUtils;

public class ShowErrorWebView extends FrameLayout {
    private WebView mWebView;
    private LoadingImageView mLoading;
    /**
     * Last URL given to loadUrl; reload falls back to it when the WebView has no URL of its own,
     * e.g. because loadUrl ran offline and never navigated.
     */
    private String url;

    public ShowErrorWebView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShowErrorWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowErrorWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShowErrorWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Keeps the children from being added twice if init runs again on the same instance.
        if (null != mLoading) {
            return;
        }
        mWebView = new WebView(context);
        mWebView.setVerticalScrollBarEnabled(false);
        MallKits.initWebView(mWebView);
        this.addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Full progress is the only completion signal; without it the page would stay
                // hidden behind the loading view.
                if (newProgress == 100) {
                    loadComplete();
                }
            }
        });
        mWebView.setWebViewClient(new MallWebViewClient(this));

        // Hidden so the loading view, added on top, is all that shows until the first load
        // completes.
        mWebView.setVisibility(INVISIBLE);

        mLoading = new LoadingImageView(context);
        addView(mLoading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoading.setClickReloadListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    public void callJs(String js) {
        mWebView.loadUrl("javascript:" + js);
    }

    public void destroy() {
        mWebView.destroy();
    }

    public void loadComplete() {
        mWebView.setVisibility(VISIBLE);
        mLoading.loadComplete();
    }


    public void loadUrl(String url) {
        this.url = url;
        mWebView.setVisibility(INVISIBLE);
        if (DeviceUtils.isNetworkConnection(getContext())) {
            mLoading.startLoading();
            mWebView.loadUrl(url);
        } else {
            mLoading.loadError();
        }
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    /**
     * An empty WebView URL means nothing was ever loaded, so it loads the stored url instead of
     * reloading a blank page.
     */
    public void reload() {
        mWebView.setVisibility(INVISIBLE);
        if (DeviceUtils.isNetworkConnection(getContext())) {
            mLoading.startLoading();
            if (TextUtils.isEmpty(mWebView.getUrl())) {
                mWebView.loadUrl(url);
            } else {
                mWebView.reload();
            }
        } else {
            mLoading.loadError();
        }
    }


    /**
     * Replacing the chrome client drops the progress listener from init, so the caller must then
     * call loadComplete itself.
     */
    public void setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void showError() {
        mWebView.stopLoading();
        mWebView.setVisibility(INVISIBLE);
        mLoading.loadError();
    }

    /**
     * Shows the spinner only; it neither loads nor hides the page.
     */
    public void startLoad() {
        mLoading.startLoading();
    }
}
