/*
 * Shows the subscription page in a WebView and lets the page call back into the app. setupLayout
 * builds a QYSchemesParser over this activity, initializes the WebView and loads a URL built by
 * NewsKits from a fixed page address. Every navigation the page attempts goes through
 * MyWebViewClient to the parser. As the WebSchemeDelegate, the activity gives the parser its
 * context and WebView and turns addSub calls into subscribe or unsubscribe requests after a login
 * check. Request results are passed to the parser after the base handling.
 */
package cn.com.ralvazo.skymountains.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.OnLoginListener;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.webview.QYSchemesParser;
import cn.com.ralvazo.jinyunechuang.widget.webview.WebSchemeDelegate;
import cn.com.ralvazo.skymountains.R;

public class TsSubActivity extends BaseActivity implements WebSchemeDelegate {

    WebView webView;
    QYSchemesParser schemesParser;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tssub;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ((JinYunActionBar) findViewById(R.id.ab_sub)).initBackActoinBar("订阅");

        schemesParser=new QYSchemesParser(this);
        webView = (WebView) findViewById(R.id.webview);
        UIKits.initWebView(webView);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        final String url = NewsKits.createNewsDeatilUrl(this,"http://m.portal.example:7070/pub/appcloud_jin/androidweb/www/app/mysubscription.html");
        LogUtils.d(LOG_TAG, "url==>" + url);
        webView.loadUrl(url);
    }



    class MyWebChromeClient extends WebChromeClient {

    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A true result from the parser stops the WebView from loading the URL itself; false
            // lets it navigate normally.
            return schemesParser.decodeUrlFunction(url);
        }
    }

    @Override
    public Context getWebContext() {
        return this;
    }

    @Override
    public void addSub(final String categoryid, final int state) {
        checkLogin(new OnLoginListener() {
            @Override
            public void onLogin() {
                // State 1 subscribes and any other value unsubscribes; the request is sent only
                // after checkLogin calls onLogin.
                request(InteractRequest.createDingyueRequest(categoryid, state==1), state==1?"订阅中...":"取消订阅中...");
            }
        });
    }

    @Override
    public WebView getSchemeWebview() {
        return webView;
    }

    @Override
    public void onResult(Object object, AppRequest request) {
        super.onResult(object, request);
        schemesParser.onResult(object,request);
    }
}
