/*
 * Opens a web page given by URL and switches between a loading indicator, the page and an error
 * view. startMe puts the URL into the intent. setupLayout reads it back, prepares the web view and
 * installs a client that records main-frame load errors. It also installs a chrome client that
 * picks the final view when progress reaches 100, then starts the load. The shared isSuccess flag
 * carries the error result from the error callbacks to the progress callback. The reload listener
 * resets that flag before loading again.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SearchResultDetailActivity extends BaseActivity {
    private static final String TAG = SearchResultDetailActivity.class.getSimpleName();
    /**
     * Intent extra key read in setupLayout; getStringExtra returns null when the extra is absent.
     */
    public static final String KEY_HTML_URL = "htmlUrl";

    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;
    @BindView(R.id.wv_search_result)
    WebView mWvSearchResult;

    private String htmlUrl;
    /**
     * Any main-frame load error sets this to false, and a reload resets it to true. When progress
     * reaches 100, it decides between the page and the error view.
     */
    private boolean isSuccess = true;
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isSuccess = true;
            loadUrl();
        }
    };

    /**
     * Starts the page load and the loading indicator together; used for the first load and for
     * every reload.
     */
    private void loadUrl() {
        mWvSearchResult.loadUrl(htmlUrl);
        mIvLoading.startLoading();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        htmlUrl = getIntent().getStringExtra(KEY_HTML_URL);
        // Runs before the two clients below are set, so any clients set by this helper are
        // replaced by them.
        WebViewKits.initWebView(this, mWvSearchResult, new WebViewDelegate());
        mWvSearchResult.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                isSuccess = false;
                LogUtils.e(TAG, "onReceivedError=>" + s1);
                mIvLoading.loadError();
                mWvSearchResult.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Errors in sub-resources such as images are ignored, so one failed asset does not
                // hide a page that loaded.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                isSuccess = false;
                LogUtils.e(TAG, "onReceivedError=>" + webResourceRequest.getUrl());
                mIvLoading.loadError();
                mWvSearchResult.setVisibility(View.GONE);
            }
        });
        mWvSearchResult.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Only the final progress value decides the outcome; an earlier error has already
                // set isSuccess to false, so the page stays hidden.
                if (i == 100) {
                    if (isSuccess) {
                        mIvLoading.loadComplete();
                        mWvSearchResult.setVisibility(View.VISIBLE);
                    } else {
                        mIvLoading.loadError();
                        mWvSearchResult.setVisibility(View.GONE);
                    }
                }
            }
        });
        mIvLoading.setClickReloadListener(reloadListener);
        loadUrl();
    }

    /**
     * Opens this screen for the given URL from any activity.
     */
    public static void startMe(String url, Activity activity) {
        Intent intent = new Intent(activity, SearchResultDetailActivity.class);
        intent.putExtra(SearchResultDetailActivity.KEY_HTML_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_search_result_detail;
    }
}
