/*
 * Shows a web page, whose address comes from the "external" intent extra, in a WebView with a
 * loading indicator on top. The error callbacks set isSuccess to false and show the error state.
 * When progress reaches 100, the flag decides whether the page or the error state is shown.
 * Tapping reload on the indicator resets the flag and loads the same address again, and the back
 * bar triggers back navigation.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QuestionDetailActivity extends BaseActivity {
    private static final String TAG = QuestionDetailActivity.class.getSimpleName();

    @BindView(R.id.wv_question_detail)
    WebView mWvQuestionDetail;

    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    private String url;

    /**
     * Starts true and is set false by either error callback for the main frame. Only a reload
     * resets it, so any such error reported during a load marks the whole load as failed.
     */
    private boolean isSuccess = true;
    @OnClick({R.id.bar_back})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Read once here; every reload uses this same value.
        url = getIntent().getStringExtra("external");
        // 加载详情页
        WebViewKits.initWebView(QuestionDetailActivity.this, mWvQuestionDetail, new WebViewDelegate());
        WebSettings webSettings = mWvQuestionDetail.getSettings();
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be reset before loading; otherwise an error from the previous
                // attempt would hide a successful retry when progress reaches 100.
                isSuccess = true;
                loadUrl();
            }
        });
        mWvQuestionDetail.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                isSuccess = false;
                mIvLoading.loadError();
                mWvQuestionDetail.setVisibility(View.GONE);
                LogUtils.e(TAG, "onReceivedError=>" + s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Errors for sub-resources such as images or scripts are ignored; only a failure
                // of the main page counts.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                isSuccess = false;
                mIvLoading.loadError();
                mWvQuestionDetail.setVisibility(View.GONE);
                LogUtils.e(TAG, "onReceivedError=>" + webResourceRequest.getUrl());
            }
        });
        mWvQuestionDetail.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Only a progress of 100 settles the view: the page is shown only if no error was
                // flagged during the load.
                if(i == 100){
                    if(isSuccess){
                        mIvLoading.loadComplete();
                        mWvQuestionDetail.setVisibility(View.VISIBLE);
                    }else {
                        mIvLoading.loadError();
                        mWvQuestionDetail.setVisibility(View.GONE);
                    }
                }
            }
        });
        loadUrl();
    }

    /**
     * 加载页面
     */
    private void loadUrl(){
        // The indicator starts once the load has been requested. The web view's visibility stays
        // as it was until progress or an error changes it.
        mWvQuestionDetail.loadUrl(url);
        mIvLoading.startLoading();
    }
}
