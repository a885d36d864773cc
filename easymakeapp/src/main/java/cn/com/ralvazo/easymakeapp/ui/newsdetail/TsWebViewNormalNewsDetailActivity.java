/*
 * Shows a normal news article in a WebView. Once the base activity reports the news loaded, it
 * opens the URL built by UrlBuilder from the news item's own URL. initWebView sets up zoom,
 * caching, JavaScript, DOM storage and mixed content, and attaches web clients that report back
 * through IWebPageView. goDiscusstop either shows a toast when there are no comments or runs a
 * JavaScript function on the page. A failed load shows an error that reloads on tap.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.tswebview.IWebPageView;
import cn.com.ralvazo.easymakeapp.tswebview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.tswebview.MyWebViewClient;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.IError;

public class TsWebViewNormalNewsDetailActivity extends BaseNewsDetailActivity implements IWebPageView {
    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.ts_web)
    WebView mWebView;
    @BindView(R.id.loading)
    LoadingImageView mLoading;

    private MyWebChromeClient mWebChromeClient;
    private Context mcontext;

    /**
     * Called from onCreate after super.onCreate, when mWebView is already bound.
     */
    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setLoadWithOverviewMode(false);
        ws.setSaveFormData(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setUseWideViewPort(true);
        // Initial scale and text zoom of 100 show the page at 1:1, independent of the system font
        // size.
        mWebView.setInitialScale(100);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setTextZoom(100);
        // Both web clients get this activity as their IWebPageView, so page events come back to
        // the methods at the end of this class.
        mWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(new MyWebViewClient(this));
    }

    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, TsWebViewNormalNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    @Override protected int contentLayoutId() {
        return R.layout.activity_normal_news_detail_ts_webview;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);
        mcontext = this;
        initWebView();
        // This activity is also registered with UserModel for user change callbacks.
        operationBar.showComment();
        UserModel.get().registerUserChangeCallback(this);
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        mActionBar.setBackgroundColor(getResources().getColor(R.color.news_detail_actionbar_gray));
        mActionBar.setRightTextviewVisilyState(View.INVISIBLE, 0);
        // The "newsType" intent extra is stored in the inherited newsType field.
        newsType = getIntent().getStringExtra("newsType");
        mActionBar.findViewById(R.id.iv_ab_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        mActionBar.setActionbarNoTitle(true);
    }

    @Override protected void startLoadNews() {
        mLoading.startLoading();
    }

    @Override protected void onLoadNewsOk(UINews news) {
        mActionBar.setAbTitle(news.getParent().getChannelName());
        // The comment count is shown only when above zero. For example, 0 comments leaves it
        // invisible and 3 makes it visible with 3.
        mActionBar.setRightTextviewVisilyState(news.getCommentCount()>0?View.VISIBLE:View.INVISIBLE,news.getCommentCount());
        mLoading.loadComplete();
        mLoading.setVisibility(View.GONE);
        mWebView.loadUrl(UrlBuilder.newsDetailBuilder(this, news.getUrl()).build());
    }

    /**
     * Hides the comment count on the operation bar, and registers the reload listener before
     * switching the loading view to its error state.
     */
    @Override protected void onLoadNewsFail(IError error) {
        operationBar.mTvCommentCount.setVisibility(View.GONE);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                requestNewsDetail();
            }
        });
        mLoading.loadError();
    }

    @Override protected void reloadNewsOk(UINews result) {

    }

    /**
     * Does nothing until mNews is loaded. With comments present it runs the page's goDiscusstop()
     * script through a javascript: URL.
     */
    @Override public void goDiscusstop() {
        if (mNews == null) {
            return;
        }
        if (mNews.getCommentCount() <= 0) { // 没有评论，提示评论
            DialogKits.get(this).showToast("暂无评论，快去抢沙发");
        } else if (mWebView != null) {
            mWebView.loadUrl("javascript:goDiscusstop()");

        }
    }

    // 以下为webview 实现接口
    @Override public void hindVideoFullView() {

    }

    @Override public void showVideoFullView() {

    }

    @Override public void fullViewAddView(View view) {

    }

    @Override public FrameLayout getVideoFullView() {
        return null;
    }

    @Override public void showWebView() {

    }

    @Override public void hindWebView() {

    }

    @Override public void startProgress(int newProgress) {

    }

    @Override public void onReceivedTitle(WebView view, String title) {

    }

    @Override public void onPageFinished(WebView view, String url) {

    }

    @Override public void startFileChooserForResult(Intent intent, int filechooser_result_code) {

    }

}
