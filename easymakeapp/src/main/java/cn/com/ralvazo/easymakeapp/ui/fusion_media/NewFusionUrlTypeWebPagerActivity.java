/*
 * Shows a web page for one channel category in a Tencent X5 WebView, with a title and a loading
 * view. startMe puts the category id and position into static fields before it starts the
 * activity, because the Intent carries no extras. setupLayout then asks ChannelModel for that
 * category's children and, on the main thread, takes the first child's name as the title and its
 * URL as pagerUrl. onResume loads whatever pagerUrl holds at that moment, whereas loadUrl formats
 * it through UrlBuilder first. The two WebView clients switch the loading view between its loading
 * and complete states.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.command.MNTJSInterface;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class NewFusionUrlTypeWebPagerActivity extends BaseActivity {

    @BindView(R.id.emaction_new_fusion_url_web)
    EMActionBar emaction_new_fusion_url_web;
    @BindView(R.id.x5_wb_url)
    WebView x5_wb_url;
    @BindView(R.id.loading)
    LoadingImageView loading;
    @BindView(R.id.tv_new_url_paper_title)
    TextView tv_new_url_paper_title;

    /**
     * Set only by startMe, so it holds the value from the last startMe call and is shared by every
     * instance of this activity.
     */
    private static String mCategoryid;
    private static int mPostion;
    /**
     * Address of the page currently shown. Because it is static, it keeps its value across
     * launches until the channel callback replaces it.
     */
    private  static String pagerUrl = "http://wap.paper.example";

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_new_fusion_url_type_web;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        emaction_new_fusion_url_web.setBackgroundColor(getResources().getColor(R.color.new_fusion_url_web_bg));
        // The back icon inside the action bar only closes the activity.
        emaction_new_fusion_url_web.findViewById(R.id.iv_ab_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the first child channel is used. An error or an empty list leaves the title and the
        // page as they were.
        ChannelModel.get().loadChannelChildren(mCategoryid, new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(final List<UIChannel> uiChannelList, final IError error) {
                /*切回主线程更新界面*/
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            if (uiChannelList.size() > 0) {
                                tv_new_url_paper_title.setVisibility(View.VISIBLE);
                                tv_new_url_paper_title.setText(uiChannelList.get(0).getName());
                                // Storing the URL here as well as loading it means that later
                                // onResume calls and taps on the loading view show this page.
                                pagerUrl = uiChannelList.get(0).getUrl();
                                webViewInitAndShow(pagerUrl);
                            }
                        }
                    }
                });
            }
        });


    }

    @Override
    protected void onDestroy() {
        if(x5_wb_url != null){
            x5_wb_url.loadUrl("");
            x5_wb_url.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An empty page is loaded on pause, and onResume loads pagerUrl again, so the page
        // restarts each time the activity comes back to the front.
        x5_wb_url.loadUrl("");
        x5_wb_url.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        x5_wb_url.onResume();
        // Loads pagerUrl as stored, without the UrlBuilder formatting that loadUrl applies.
        x5_wb_url.loadUrl(pagerUrl);
    }

    /**
     * Shows the loading view when a page starts and marks it complete when the page finishes. Both
     * URL-override variants return false, so links open in this WebView, and the error callbacks
     * just pass to the base class.
     */
    private class NewFusionWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            if (loading.getVisibility() == View.VISIBLE) {
                loading.setVisibility(View.GONE);
            }
            loading.loadComplete();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (loading.getVisibility() != View.VISIBLE) {
                loading.setVisibility(View.VISIBLE);
            }
            loading.isLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return false;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView,errorCode,description,failingUrl);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return false;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
    }
    /**
     * Adds nothing to the base behaviour; received titles go to the base class unchanged.
     */
    private class NewFusionWebChromClient extends WebChromeClient{

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }

    /**
     * Writes both values to static fields before starting the activity. A second call made before
     * setupLayout runs overwrites the first call's values.
     */
    public static void startMe(Context context,String categoryId,int pagerPositon) {
        mCategoryid = categoryId;
        mPostion = pagerPositon;
        Intent intent = new Intent();
        intent.setClass(context, NewFusionUrlTypeWebPagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * The url argument only decides whether to load. loadUrl itself reads pagerUrl, which the
     * caller has just set to the same value, and a tap on the loading view repeats that load.
     */
    private void webViewInitAndShow(String url) {
        initWebViewSettingnew(x5_wb_url);
        if (url != null) {
            loadUrl();
        }

        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });
    }

    //格式化url
    private void loadUrl() {
        Log.d("jiazai","loadUrl: " +UrlBuilder.newsDetailBuilder(this, pagerUrl).build());
        // UrlBuilder.newsDetailBuilder builds the final address from pagerUrl with this activity
        // as context, and the WebView loads that string.
        x5_wb_url.loadUrl(UrlBuilder.newsDetailBuilder(this, pagerUrl).build());
    }
    /**
     * Alternative setup with zoom support, no caching, a narrow-column layout and text zoom fixed
     * at 100, plus the same clients and mntwebkit bridge as initWebViewSettingnew.
     */
    private void initWebViewSetting(WebView x5_wb_url) {
        WebSettings webSettings = x5_wb_url.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);// 不阻塞网络图片
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应屏幕
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setTextZoom(100);

        x5_wb_url.setWebChromeClient(new NewFusionWebChromClient());
        x5_wb_url.setWebViewClient(new NewFusionWebClient());
        x5_wb_url.addJavascriptInterface(new MNTJSInterface(x5_wb_url, new DefaultWebViewDelegate(this)), "mntwebkit");
    }

    /**
     * Turns on JavaScript and DOM and database storage, turns off saving passwords and caching,
     * then attaches the clients and the script bridge.
     */
    private void initWebViewSettingnew(WebView x5_wb_url) {
        WebSettings webSettings = x5_wb_url.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setSavePassword(false);//关闭密码保存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode is available from Lollipop onward, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);//打开LocalStorage
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        x5_wb_url.setWebChromeClient(new NewFusionWebChromClient());
        x5_wb_url.setWebViewClient(new NewFusionWebClient());
        // Exposes an MNTJSInterface to page scripts under the name mntwebkit, backed by a
        // DefaultWebViewDelegate for this activity.
        x5_wb_url.addJavascriptInterface(new MNTJSInterface(x5_wb_url, new DefaultWebViewDelegate(this)), "mntwebkit");
        // Removes any interfaces registered under these three names so page scripts cannot reach
        // them.
        x5_wb_url.removeJavascriptInterface("searchBoxJavaBridge_");
        x5_wb_url.removeJavascriptInterface("accessibilityTraversal");
        x5_wb_url.removeJavascriptInterface("accessibility");
    }
}
