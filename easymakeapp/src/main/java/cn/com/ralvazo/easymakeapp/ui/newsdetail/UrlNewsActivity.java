/*
 * Shows a news item whose body is an external web page. The intent carries only a news id, and
 * setupLayout configures the WebView and its clients. requestNews then fetches the detail through
 * NewsModel, and onLoadNews loads the item's target URL and wires the more-operations menu. The
 * LoadingImageView overlay tracks both stages: it spins while loading, shows an error with a
 * reload tap on failure, and hides once the page reaches full progress. Share results from the
 * menu come back through the OnShareCallback methods, where a successful share asks ScoreModel for
 * points.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebViewClient;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 跳转页面类型的新闻
 */

public class UrlNewsActivity extends BaseActivity implements OnShareCallback {

    @BindView(R.id.actionBar) EMActionBar mActionBar;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;
    @BindView(R.id.webView) WebView mWebView;
    @BindView(R.id.tv_ab_title) TextView mTvAbTitle; // ActionBar 频道标题

    /**
     * Set only from the launching intent and reused by requestNews on every retry.
     */
    String newsId;
    /**
     * Stays null until a detail load succeeds, so the menu listener that reads it is only
     * installed after that.
     */
    UINews mNews;

    ENCancelable praiseRequest, collectRequest;

    /**
     * Only the id goes into the intent; the full item is fetched again by requestNews in the new
     * activity.
     */
    public static void startMe(Context context, UINews news) {
        Intent intent = new Intent(context, UrlNewsActivity.class);
        intent.putExtra("newsId", news.getId());
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_url_news;
    }

    @Override
    protected void setupLayout(Bundle state) {
        // Read before requestNews runs at the end of this method, because the request needs it.
        newsId = getIntent().getStringExtra("newsId");

        // 加载失败重试
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the whole detail request; the onError handler below swaps this listener
                // for a plain page reload once the WebView itself fails.
                requestNews();
            }
        });

        // WebView 加载错误重试
        mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.WebLoadErrorDelegate() {
            @Override
            public void onError(final WebView view, String reason) {
                // Stops the failed load and hides the partial page, so only the error overlay is
                // visible.
                view.stopLoading();
                view.setVisibility(View.INVISIBLE);

                if (mLoading != null) {
                    // Replaces the detail-retry listener, so after a page error a tap reloads the
                    // URL instead of fetching the news again.
                    mLoading.setClickReloadListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.reload();
                        }
                    });
                    mLoading.loadError();
                }
            }
        }) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the spinner again on every page start, including reloads triggered from
                // the error overlay.
                mLoading.startLoading();
            }
        });

        // WebView 进度监听
        mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int newProgress) {
                // Only full progress counts as loaded, and this is where the WebView becomes
                // visible again after onError hid it.
                if (newProgress == 100) {
                    mWebView.setVisibility(View.VISIBLE);
                    mLoading.loadComplete();
                }
            }
        }));

        // WebView 设置
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Removes these named interfaces from what page JavaScript can reach, since JavaScript is
        // enabled above.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");

        // The first request starts only after the clients and settings are in place, so the later
        // loadUrl uses them.
        requestNews();
    }

    /**
     * 加载新闻内容
     */
    private void requestNews() {
        mLoading.startLoading();
        NewsModel.get().loadNewsDetail(newsId, null,
                createCallback(new Callback<UINews>() {
                    @Override
                    public void onComplete(UINews news, IError err) {
                        // A missing error with a null news still ends as a failure, handled in
                        // onLoadNews.
                        if (err == null) {
                            onLoadNews(news);
                        } else {
                            mLoading.loadError();
                        }
                    }
                }));
    }

    void onLoadNews(UINews news) {
        if (news == null) {
            mLoading.loadError();
            return;
        }

        this.mNews = news;

        // Expects the loaded news to have a parent channel; its name becomes the action bar title.
        mTvAbTitle.setText(mNews.getParent().getChannelName());
        // WebView 加载
        mWebView.loadUrl(mNews.getTargetUrl());

        // 更多操作
        mActionBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity as the share callback, so share results arrive at the
                // onShare methods below.
                MoreOperationDialog.showNewsMoreDialog(UrlNewsActivity.this, mNews, UrlNewsActivity.this, null, null);
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses the WebView before the activity, the reverse of the order in onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the WebView's state to the saved bundle after the activity's own state.
        mWebView.saveState(outState);
    }

    @Override
    public void finish() {
        // When no MainActivity instance is recorded, starts it before closing, so finishing this
        // screen does not leave the app with nothing behind it.
        if (MainActivity.activity == null) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception from these WebView calls is ignored, so super.onDestroy still runs.
            mWebView.loadUrl("");
            mWebView.destroy();
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public void onShareSuccess(int shareType) {
        // Reports the share to ScoreModel; only a response with a non-empty result URL opens the
        // score dialog, and every other outcome is silent.
        ScoreModel.get().shareNews(createCallback(new Callback<UIScore>() {
            @Override
            public void onComplete(UIScore data, IError err) {
                if (err == null && data != null && !TextUtils.isEmpty(data.getResultUrl())) {
                    // 显示加分界面
                    DialogKits.get(UrlNewsActivity.this).showAddScore(data.getResultUrl());
                }
            }
        }));
    }

    @Override
    public void onShareCancel(int shareType) {

    }

    @Override
    public void onShareError(int shareType) {
        // Posts the toast through runOnUiThread, so this callback can be invoked from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(UrlNewsActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }
}
