/*
 * Shows a service page in a web view, taking the title, the URL and whether the close button
 * starts visible from intent extras. setupLayout wires the clients. A load error on the page
 * currently shown switches the loading view to its error state. Progress 100 reveals the web view
 * and ends loading. A finished page that can go back reveals close. Back steps through the web
 * history before leaving the screen, while close finishes at once.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.JumpActivityWebViewClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

import com.tencent.smtt.sdk.WebView;

/**
 * 服务详情，用 WebView 打开服务页面。返回键先在网页内后退，关闭键直接退出
 */
public class ServiceDetailActivity extends BaseActivity {
    /**
     * startMe writes these keys and setupLayout reads them. Being protected, subclasses can read
     * the same extras.
     */
    protected static final String EXTRA_URL = "url";
    protected static final String EXTRA_TITLE = "title";
    protected static final String EXTRA_SHOW_CLOSE = "showClose";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_loading)
    LoadingImageView loading;
    @BindView(R.id.iv_ab_close)
    View mClose;
    @BindView(R.id.tv_ab_title)
    TextView mTvTitle;

    public static void startMe(Context context, String title, String url, boolean showClose) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_CLOSE, showClose);
        context.startActivity(intent);
    }

    /**
     * News targets open with the close button hidden at first.
     */
    public static void startMe(Context context, UINews news) {
        startMe(context, news.getTitle(), news.getTargetUrl(), false);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_service_detail_new;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mTvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // A missing extra reads as false, so the close button starts gone.
        mClose.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false) ? View.VISIBLE : View.GONE);
        WebViewKits.initWebView(this, webView, new DefaultWebViewDelegate(this));
        webView.setWebViewClient(new JumpActivityWebViewClient(this, new JumpActivityWebViewClient.WebLoadErrorDelegate() {
            @Override
            public void onError(WebView view, String failingUrl) {
                // Only an error for the URL the view currently holds switches to the error state.
                // Errors reported for any other URL are ignored.
                if (TextUtils.equals(failingUrl, view.getUrl())) {
                    loading.loadError();
                }
            }
        }) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 进入下一级页面后可以直接关闭
                if (view.canGoBack()) {
                    // Nothing in this screen hides the button again, so it stays visible even
                    // after going back to the first page.
                    mClose.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int progress) {
                // Lower progress values are ignored, so the loading view stays until the page
                // reports 100.
                if (progress == 100) {
                    webView.setVisibility(View.VISIBLE);
                    loading.loadComplete();
                }
            }
        }));
        loading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reloads the page the view is on, not the starting URL from the intent.
                loading.startLoading();
                webView.reload();
            }
        });
        loading.startLoading();
        // The extra goes through UrlBuilder's default builder, so the loaded address is whatever
        // build() returns rather than the raw extra.
        webView.loadUrl(UrlBuilder.defaultBuilder(this, getIntent().getStringExtra(EXTRA_URL)).build());
    }

    @OnClick(R.id.iv_ab_back)
    public void clickBack(View view) {
        // The action-bar back icon goes through onBackPressed, so it also walks back through the
        // web history first.
        onBackPressed();
    }

    @OnClick(R.id.iv_ab_close)
    public void clickClose(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // For example, after following one link, the first back returns to the starting page and
        // the second closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // An exception from either call is swallowed, so super.onDestroy still runs.
        try {
            webView.loadUrl("");
            webView.destroy();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
