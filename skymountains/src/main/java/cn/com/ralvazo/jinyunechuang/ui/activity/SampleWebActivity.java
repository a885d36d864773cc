/*
 * Opens a URL passed as an extra in a WebView. The action bar starts with an empty title and shows
 * each page's title as MyWebChromeClient receives it. The back key steps back through the
 * WebView's history first and leaves the activity only when there is nothing left to go back to.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class SampleWebActivity extends BaseActivity {

    WebView mWebView;
    JinYunActionBar mActionBar;
    static final String EXTRA_URL = "url";
    public static void startMe(Context context, String url) {
        Intent i = new Intent(context, SampleWebActivity.class);
        i.putExtra(EXTRA_URL, url);
        context.startActivity(i);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sample_web;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActionBar = (JinYunActionBar) findViewById(R.id.ab_web);
        // The title starts empty and is filled in by onReceivedTitle once the page reports one.
        mActionBar.initBackActoinBar("");

        mWebView = (WebView) findViewById(R.id.webview);
        UIKits.initWebView(mWebView);


        // Setting a WebViewClient keeps link clicks inside this WebView, so they add to the
        // history that onBackPressed walks.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press arriving before setupLayout has bound the WebView.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    class MyWebViewClient extends WebViewClient {

    }

    class MyWebChromeClient extends WebChromeClient {

        /**
         * The whole action bar is re-initialised with each new title, so it always matches the
         * page currently shown.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mActionBar.initBackActoinBar(title);
        }
    }
}
