/*
 * Shows one news article in an X5 WebView inside the news-detail screen that
 * BaseNewsDetailActivity provides, with the comment list and operation bar around it. After the
 * base class reports a loaded UINews, onLoadNewsOk loads a page URL built by UrlBuilder from the
 * news URL, and a user change reloads that same page. The page can also come from a bare URL that
 * startMe(Context, String) stores in a static field, which setupLayout reads. The loading view
 * follows the page: progress 100 completes it, and load errors turn it into a reload button.
 * Fullscreen video from the page goes through showCustomView and hideCustomView, which share
 * customView, fullscreenContainer and customViewCallback. Both back paths leave fullscreen first,
 * then step back through web history, and only then close the screen.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebViewClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.record.LogRecord;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class NormalNewsDetailActivity extends BaseNewsDetailActivity implements UIUserChangeListener {

    static final int COMMENT_PAGE_SIZE = 10;
    /**
     * Set only by startMe(Context, String) and never cleared here. Because it is static, it stays
     * non-null for every later instance in the process, and setupLayout loads it only when the
     * Intent carries no extras.
     */
    private static String newsSecondurl;

    private static final String APPLICATION_NAME = "android.app.Application";

    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.loading)
    LoadingImageView mLoading;
    @BindView(R.id.fragment_comment_list)
    FrameLayout fragment_comment_list;

    /**
     * customView acts as the fullscreen flag: it is non-null only between showCustomView and
     * hideCustomView, and both back handlers test it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared MATCH_PARENT params object is used twice: once to place the video view inside the
     * holder, and once to place the holder over the whole decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Does nothing unless a fullscreen view is showing. Otherwise it detaches the holder from the
     * decor, clears the state, notifies X5, and restores the normal page views.
     */
    private void hideCustomView(){
        Log.d("normal", "hideCustomView: ");
        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback runs after customView is cleared, so if it leads back into
        // onHideCustomView, the null check above returns at once instead of removing the holder
        // twice.
        customViewCallback.onCustomViewHidden();
        // Show the webview.
        mWebView.setVisibility(View.VISIBLE);
        fragment_comment_list.setVisibility(View.VISIBLE);
        // Always returns to portrait, whatever orientation was in use before fullscreen began.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }
    /**
     * Sets pinch zoom without on-screen controls, a wide viewport at 100 initial scale and 100
     * text zoom, and JavaScript with DOM storage. Mixed content is set only on Lollipop and later
     * because that call is guarded by the SDK check.
     */
    private void initWebViewSetting(WebView view){
        WebSettings settings = view.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        view.setInitialScale(100);
        settings.setJavaScriptEnabled(true);

        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setTextZoom(100);
    }
    /**
     * FLAG_FULLSCREEN is the mask, so only that bit changes. For example, visible=true passes 0
     * and clears the flag, while visible=false sets it and hides the status bar.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Allows at most one fullscreen view. A second request is refused by calling its own
     * callback's onCustomViewHidden, while the first view stays in place.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(NormalNewsDetailActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
        fullscreenContainer.setVisibility(View.VISIBLE);
        // The holder is added last to the decor, and bringToFront also makes sure it is drawn
        // above the existing content.
        fullscreenContainer.bringToFront();
        mLoading.setVisibility(View.GONE);
        fragment_comment_list.setVisibility(View.GONE);
        /**
         * 播放视频的时候,设置屏幕的旋转方向为横屏
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    /**
     * These overloads take the channel name from news.getParent(), so the news must have a parent.
     * The overloads that take channelName use the given value instead.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, NormalNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), NormalNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Context context, String channelName, UINews news) {
        context.startActivity(createIntent(context, NormalNewsDetailActivity.class, channelName, news));
    }

    /**
     * The URL travels through the static field, not the Intent. If two calls come quickly, only
     * the last URL is left for any instance that reads it.
     */
    public static void startMe(Context context,String url) {
        newsSecondurl = url;
        context.startActivity(new Intent(context,NormalNewsDetailActivity.class));
    }

    public static void startMe(Fragment fragment, String channelName, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), NormalNewsDetailActivity.class, channelName, news));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_normal_news_detail;
    }

    @Override
    public void goDiscusstop() {

        if(mNews == null)
        {
            return;
        }

        if(mNews.getCommentCount()<=0)
        {
            DialogKits.get(NormalNewsDetailActivity.this).showToast("暂无评论，快去抢沙发");
            return ;
        }

        if(mWebView != null)
            mWebView.loadUrl("javascript:goDiscusstop()");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the window content is installed, which is why it
        // comes ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);
        // operationBar is a base-class field. It is touched only after super.onCreate has
        // returned.
        operationBar.showComment();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onDestroy() {
        LogRecord.cancelLoadWeb(this);
        if (mWebView != null) {
            mWebView.loadUrl("");
            // The WebView is destroyed before super.onDestroy. Nothing may use mWebView after this
            // point.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (mWebView.canGoBack()) {

                    mWebView.goBack();

                } else {

                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onLoadNewsFail(IError error) {
        operationBar.mTvCommentCount.setVisibility(View.GONE);
        // The reload button asks the base class for the news detail again, not just for the web
        // page.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsDetail();
            }
        });
        mLoading.loadError();
    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        mActionBar.setAbTitle(news.getParent().getChannelName());
        // INVISIBLE, not GONE, keeps the right-hand space in the action bar when there are no
        // comments. A count above 0 shows that count.
        mActionBar.setRightTextviewVisilyState(news.getCommentCount()>0? View.VISIBLE:View.INVISIBLE,news.getCommentCount());
        // The page URL comes from the base field mNews, passed through
        // UrlBuilder.newsDetailBuilder.
        mWebView.loadUrl(UrlBuilder.newsDetailBuilder(this, mNews.getUrl()).build());
        Log.d("加载的url", "onLoadNewsOk: " + news.getUrl());
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own onPause and resumed after its onResume,
        // so the two calls mirror each other.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onUserChange(UIUser user) {
        // Reloads only when news is loaded and the new user is non-null; in every other case,
        // including the super call, nothing happens. clearHistory runs first so that earlier
        // entries are dropped before the page is reloaded for the new user.
        if (mNews != null && null != user) {
            mWebView.clearHistory();
            mWebView.loadUrl(UrlBuilder.newsDetailBuilder(this, mNews.getUrl()).build());

            super.onUserChange(user);
        }
    }

    @Override
    protected void reloadNewsOk(UINews news) {

    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActionBar.setBackgroundColor(getResources().getColor(R.color.news_detail_actionbar_gray));
        mActionBar.setRightTextviewVisilyState(View.INVISIBLE,0);
        // newsType is inherited. It is null when the Intent has no such extra, as with the
        // bare-URL startMe.
        newsType = getIntent().getStringExtra("newsType");
        mActionBar.findViewById(R.id.iv_ab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customView != null) {
                    hideCustomView();
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        mActionBar.setActionbarNoTitle(true);
        // On a load error the WebView is stopped and hidden. Its reload button only reloads the
        // WebView and does not fetch the news again.
        WebViewKits.initWebView(this, mWebView, new DefaultWebViewDelegate(this) {
            @Override
            public void webViewLoadError() {
                super.webViewLoadError();
                mWebView.stopLoading();
                mWebView.setVisibility(View.INVISIBLE);
                mLoading.setClickReloadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.reload();
                    }
                });
                mLoading.loadError();
            }
        });
        mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.WebLoadErrorDelegate() {
            @Override
            public void onError(WebView view, String failingUrl) {
                // Reacts only when the failing URL matches the WebView's current URL. Failures of
                // any other URL are ignored here.
                if (TextUtils.equals(failingUrl, view.getUrl())) {
                    LogRecord.failLoadWeb(NormalNewsDetailActivity.this);
                    mLoading.setClickReloadListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mWebView.reload();
                        }
                    });
                    view.stopLoading();
                    mLoading.loadError();
                }
            }
        }) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This start entry is paired with endLoadWeb at progress 100 and with
                // cancelLoadWeb in onDestroy.
                LogRecord.startLoadWeb(NormalNewsDetailActivity.this, url);
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int newProgress) {
                // Intermediate progress values are ignored; only 100 ends the loading view and the
                // log record.
                if (newProgress == 100) {
                    mLoading.loadComplete();
                    LogRecord.endLoadWeb(NormalNewsDetailActivity.this);
                }
            }
        }){
            @Override
            public void onHideCustomView() {
                hideCustomView();
                Log.d("onShowCustomView", "onHideCustomView: ");
            }
            @Override
            public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
                // Both onShowCustomView overloads route to the same method. requestedOrientation
                // is not used, because showCustomView always forces landscape.
                showCustomView(view,callback);
                Log.d("onShowCustomView", "onShowCustomView: ");
            }
            @Override
            public void onShowCustomView(View view,IX5WebChromeClient.CustomViewCallback callback){
                showCustomView(view,callback);
                Log.d("onShowCustomView", "onShowCustomView: ");
            }

        });
        // Runs only when the static URL is set and this instance was opened without extras, as
        // startMe(Context, String) does.
        if(newsSecondurl != null && getIntent().getExtras() == null){
            mWebView.loadUrl(UrlBuilder.newsDetailBuilder(this, newsSecondurl).build());
        }
        // Video parameters can only be passed through the X5 extension, so they are set only when
        // getX5WebViewExtension returns non-null.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 1);
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @Override
    protected void startLoadNews() {
        mLoading.startLoading();
    }

}
