/*
 * Opens a URL, passed as an extra, in a WebView under an action bar whose title is also passed as
 * an extra. The WebView gets the shared setup from UIKits.initWebView, and its cache is then
 * switched off so each load goes to the network. The back key closes the activity rather than
 * stepping through page history.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

public class NormalWebActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * Intent extra keys read in setupLayout. They must match the keys written by startMe.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";
    public static void startMe(Context context, String title, String url) {
        Intent i = new Intent(context, NormalWebActivity.class);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(EXTRA_URL, url);
        context.startActivity(i);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_normal_web;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar actionBar = (JinYunActionBar) findViewById(R.id.ab_web);
        actionBar.initBackActoinBar(getIntent().getStringExtra(EXTRA_TITLE));

        mWebView = (WebView) findViewById(R.id.webview);
        UIKits.initWebView(mWebView);
        // This is set after UIKits.initWebView, so it overrides any cache mode chosen there.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to a browser. Both client subclasses add no behaviour of their own.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    class MyWebViewClient extends WebViewClient {

    }

    class MyWebChromeClient extends WebChromeClient {

    }
}
