/*
 * Shows one attachment fetched by id. The id comes from the intent built by startMe, and NewsModel
 * loads the attachment's details. showAttachment then displays it as an image, as a page in a
 * configured web view, or as a notice that it cannot be shown. The loading view shows progress and
 * error states, and tapping it after an error runs load again.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.easymakelibrary.IError;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AttachmentActivity extends BaseActivity {

    static final String EXTRA_ID = "id";

    public static void startMe(Context context, String id){
        Intent intent = new Intent(context, AttachmentActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }


    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ll_not_show)
    View notShowView;

    String id;
    UIAttachment attachment;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_attachment;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The id is read before load runs further down, because the request is keyed on it.
        id = getIntent().getStringExtra(EXTRA_ID);

        //webview
        WebViewKits.initWebView(this, mWebView, null);
        WebSettings webSettings = mWebView.getSettings(); 
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); 
        webSettings.setUseWideViewPort(true); 
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false); 
        webSettings.setJavaScriptEnabled(true); 
        webSettings.setAllowFileAccess(true); 
        webSettings.setBuiltInZoomControls(true); 
        webSettings.setSupportZoom(true); 
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebViewClient(new WebViewClient());

        // The web view is made visible only once page progress reaches 100, so partly loaded pages
        // are not shown.
        mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int newProgress) {
                if (newProgress == 100){
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        }));
        // Picks a default zoom from the screen density: DENSITY_LOW maps to CLOSE, while
        // DENSITY_HIGH and the values 213 and 320 map to FAR. Any other density, such as 480,
        // keeps MEDIUM.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WebSettings.ZoomDensity d = WebSettings.ZoomDensity.MEDIUM;
        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                d = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                d = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
            case 213:
            case 320:
                d = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(d);

        // Loading starts only after the web view is configured, so showAttachment can load a URL
        // into it straight away.
        load();

        // Tapping the loading view retries the whole request.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load();
            }
        });
    }

    /**
     * Each call restarts the loading indicator and requests the attachment again. On success the
     * result is kept in attachment and displayed; on failure the loading view switches to its
     * error state.
     */
    void load(){
        mLoading.startLoading();
        NewsModel.get().loadAttachment(id, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<UIAttachment>() {
            @Override
            public void onComplete(UIAttachment uiAttachment, IError error) {
                if (error == null) {
                    mLoading.loadComplete();
                    attachment = uiAttachment;

                    showAttachment();
                }else {
                    mLoading.loadError();
                }
            }
        }));
    }

    void showAttachment(){
        // Returns early when called before a successful load.
        if (attachment == null)return;
        mLoading.loadComplete();
        actionBar.setAbTitle(attachment.getName());

        // A file type of exactly "img" goes to the image view. Every other type either opens in
        // the web view when allowOpen permits, or is replaced by the notice view.
        if (TextUtils.equals("img", attachment.getFileType())){
            mIvImage.setVisibility(View.VISIBLE);
            ImageLoadKits.loadImage(this, attachment.getUrl(), mIvImage, 0, false);
        }else {
            if (attachment.allowOpen()){
                mWebView.loadUrl(attachment.getUrl());
            }else {
                notShowView.setVisibility(View.VISIBLE);
            }
        }
    }

}
