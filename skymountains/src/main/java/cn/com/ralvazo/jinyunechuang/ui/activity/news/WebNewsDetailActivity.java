/*
 * Shows one news item as a web page inside a WebView, on top of the NewsDetailActivity base.
 * setupLayout binds the views and installs two clients: a chrome client that drives the progress
 * bar and file picking, and a view client that offers every URL to QYSchemesParser. updateDetail
 * loads the page built from mNews. The WebView's pause, resume and destroy follow the activity's
 * own lifecycle. A bottom bar opens a login-gated comment editor and a share panel, and request
 * results go to both the superclass and the scheme parser.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.OnLoginListener;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.ShareUtils;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.EditCommentActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.webview.QYSchemesParser;
import cn.com.ralvazo.jinyunechuang.widget.webview.UploadFileChormClient;
import cn.com.ralvazo.jinyunechuang.widget.webview.WebSchemeDelegate;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import java.util.List;

/**
 * The two delegate interfaces let the chrome client and the scheme parser call back into this
 * activity through getActivity, getWebContext, getSchemeWebview and addSub.
 */
public class WebNewsDetailActivity extends NewsDetailActivity implements UploadFileChormClient.ChormDelegate, WebSchemeDelegate {

    protected WebView mWvNews;
    protected LinearLayout mShareLayout;
    protected View bottomView;
    protected ProgressBar progressBar;
    protected QYSchemesParser schemesParser;
    /**
     * Kept as a field so onActivityResult can hand file-picker results back to the same client
     * that started the picker.
     */
    protected MyWebChormClient webChormClient;

    /**
     * Only the news id and type travel in the intent, under the superclass's extra keys.
     */
    public static void startMe(Context context, String newsId, String newsType) {
        Intent intent = new Intent(context, WebNewsDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_NEWS_TYPE, newsType);
        context.startActivity(intent);
    }

    @Override
    protected void updateDetail() {
        // Reads mNews, so it assumes the superclass has already loaded the news before calling
        // this; the third argument is passed as null.
        String url = NewsKits.createNewsDeatilUrl(this, mNews.getUrl(),null);
        LogUtils.d(LOG_TAG, "loadurl==>" + url);
        mWvNews.loadUrl(url);
    }

    /**
     * Left empty, so the superclass's interaction refresh does nothing on this page.
     */
    @Override
    protected void updateInteraction() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_news_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar actionBar = (JinYunActionBar) findViewById(R.id.ab_webnews);
        actionBar.initBackActoinBar("");
        ImageView ivBack = (ImageView) actionBar.findViewById(R.id.iv_action_back);
        // LightingColorFilter multiplies each RGB channel by 0 and then adds 0x66, so every pixel
        // of the back icon becomes the gray 0x666666 while its alpha is kept.
        ivBack.setColorFilter(new LightingColorFilter(0xff000000, 0xff666666));
        mWvNews = (WebView) findViewById(R.id.wv_news);
        mShareLayout = (LinearLayout) findViewById(R.id.lialy_share);
        bottomView = findViewById(R.id.relay_bottom);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The shared WebView setup runs before the clients below are attached.
        UIKits.initWebView(mWvNews);
        webChormClient = new MyWebChormClient(this, progressBar);
        mWvNews.setWebChromeClient(webChormClient);
        mWvNews.setWebViewClient(new MyWebViewClient());
        schemesParser = new QYSchemesParser(this);
        // Both bottom-bar views report to this activity, and onClick sorts them by id.
        findViewById(R.id.iv_web_share).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        // Swallow clicks so they don't fall through the share panel
        mShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the superclass's bottom menu on every resume; the null check covers the case where
        // that menu was never set.
        if (mBottomMenu != null) mBottomMenu.setVisibility(View.GONE);
        if (mWvNews != null) {
            // Pairs with mWvNews.onPause in onPause, so the page's paused work starts again.
            mWvNews.onResume();
        }
    }


    @Override
    public void onPause() {
        // The WebView is paused before the superclass runs its own pause.
        if (mWvNews != null) {
            mWvNews.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWvNews != null) {
            // Child views are removed and the WebView destroyed before super.onDestroy; after
            // destroy the WebView must not be used again.
            mWvNews.removeAllViews();
            mWvNews.destroy();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the chrome client first, whatever the request code, so it can
        // finish any file-chooser request it started.
        if (webChormClient != null) {
            webChormClient.onActivityResult(requestCode, resultCode, data);
        }
        // 4096 is the request code clickComment passes to EditCommentActivity, so only a confirmed
        // comment shows the success message.
        if (4096 == requestCode && Activity.RESULT_OK == resultCode) {
            showMessage(getString(R.string.jy_comment_success));
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first; the two ids below are the ones registered in
        // setupLayout.
        super.onClick(v);
        int viewId = v.getId();
        if (R.id.iv_web_share == viewId) {
            clickWebShare();
        } else if (R.id.tv_comment == viewId) {
            clickComment();
        }
    }

    private void clickComment() {
        if (mNews != null) {
            // Does nothing while mNews is null; otherwise the editor opens only after checkLogin
            // reports a login.
            checkLogin(new OnLoginListener() {
                @Override
                public void onLogin() {
                    // Wrapped in runOnUiThread so the activity starts on the main thread whichever
                    // thread onLogin runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Passes the news id, the page URL, an empty string and request code
                            // 4096, which onActivityResult checks.
                            EditCommentActivity.startMe(WebNewsDetailActivity.this, mNewsId, mNews.getUrl(), "", 4096);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void hideMenu() {
        // Here hiding the menu means only collapsing the share panel.
        mShareLayout.setVisibility(View.GONE);
    }

    /**
     * Set before the platform check, so the grid is built at most once; if no platforms are
     * enabled, the first tap returns early and later taps only toggle an empty panel.
     */
    private boolean shareInited = false;

    protected void clickWebShare() {
        if (!shareInited) {
            shareInited = true;
            final List<ShareUtils.SharePlatform> sharePlatforms = ShareUtils.getEnablePlatforms(this);
            final int shareSize = sharePlatforms == null ? 0 : sharePlatforms.size();
            if (shareSize == 0) {
                return;
            }
            // Round up to full rows of 4 cells
            final int len = (((shareSize - 1) / 4) + 1) * 4;
            LinearLayout hLayout = null;
            // With 5 platforms, len is ((4 / 4) + 1) * 4 = 8, so two rows are built and cells 5 to
            // 7 stay empty.
            for (int i = 0; i < len; i++) {
                // Each index divisible by 4 starts a new horizontal row, padded top and bottom by
                // margin_2.
                if (i % 4 == 0) {
                    hLayout = new LinearLayout(WebNewsDetailActivity.this);
                    hLayout.setOrientation(LinearLayout.HORIZONTAL);
                    hLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.margin_2), 0, getResources().getDimensionPixelSize(R.dimen.margin_2));
                    mShareLayout.addView(hLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                LinearLayout layout = new LinearLayout(WebNewsDetailActivity.this);
                // Weight 1 gives all four cells of a row equal width; the empty cells in the last
                // row keep real buttons the same width as those in full rows.
                hLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                if (i < shareSize) {
                    final ShareUtils.SharePlatform sharePlatform = sharePlatforms.get(i);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER_HORIZONTAL);
                    ImageView imageView = new ImageView(WebNewsDetailActivity.this);
                    imageView.setImageResource(sharePlatform.iconRes);
                    layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    TextView textView = new TextView(WebNewsDetailActivity.this);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextColor(0xff999999);
                    textView.setTextSize(14);
                    textView.setText(sharePlatform.shareName);
                    layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShareLayout.setVisibility(View.GONE);
                            // Adding elapsedRealtime gives each share attempt its own progress
                            // tag, so dismissing one attempt does not close another's dialog.
                            final String name = sharePlatform.platform.getName() + SystemClock.elapsedRealtime();
                            showProgress(getString(R.string.jy_sharing), name);
                            // Closes the dialog after 5000 ms even if the listener never reports
                            // back; a callback that arrives earlier closes it first.
                            mMyHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress(name);
                                }
                            }, 5000);
                            // The listener's callbacks post their UI work to mMyHandler rather
                            // than touching views directly.
                            ShareUtils.share(sharePlatform, mNews, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    mMyHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress(name);
                                            showMessage(getString(R.string.jy_share_success));
                                        }
                                    });
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    mMyHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress(name);
                                            showMessage(getString(R.string.jy_share_fail));
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    mMyHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress(name);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        }
        // Each later tap just shows or hides the panel that was built once.
        if (mShareLayout.getVisibility() == View.VISIBLE) {
            mShareLayout.setVisibility(View.GONE);
        } else {
            mShareLayout.setVisibility(View.VISIBLE);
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
                request(InteractRequest.createDingyueRequest(categoryid, state == 1 ? true : false), (state == 1 ? "订阅中..." : "取消订阅中..."));
            }
        });
    }

    @Override
    public WebView getSchemeWebview() {
        return mWvNews;
    }

    @Override
    public void onResult(Object object, AppRequest request) {
        super.onResult(object, request);
        // The parser sees every result after the superclass has handled it.
        schemesParser.onResult(object, request);
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return schemesParser.decodeUrlFunction(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is shown when each page starts; this client hides it only on errors, and the
            // same bar is handed to MyWebChormClient.
            super.onPageStarted(view, url, favicon);
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
    }

    class MyWebChormClient extends UploadFileChormClient {

        public MyWebChormClient(ChormDelegate delegate, ProgressBar progressBar) {
            super(delegate, progressBar);
        }

        @Override
        public void startActivity(Intent intent, int requestCode) {
            // Routing through startActivityForResult makes the chooser's result return to
            // onActivityResult, which passes it back to this client.
            startActivityForResult(intent, requestCode);
        }
    }

}
