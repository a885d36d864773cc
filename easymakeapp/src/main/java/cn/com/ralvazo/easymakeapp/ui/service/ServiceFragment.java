/*
 * Shows a service portal page in a WebView as a main tab. setupLayout asks ChannelModel for the
 * children of channel "0" and takes the portal address from them. On the main thread it then runs
 * serviceOtherInit, which sizes the action bar, wires the loading view and configures the WebView
 * before loadUrl starts the page. Progress events and main-frame errors drive the LoadingImageView
 * through isLoading. Any link other than the portal address opens in ServiceDetailActivity instead
 * of in this tab.
 */
package cn.com.ralvazo.easymakeapp.ui.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ServiceDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.TranslateUnit;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class ServiceFragment extends MainTabFragment {
    static final String EXTRA_URL="url";
    static final String EXTRA_TITLE="title";
    /**
     * The host saved in onAttach; it is the context for sizes, WebView setup and the URL builder.
     */
    private Activity activity;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_loading)
    LoadingImageView loading;
    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    /**
     * Progress handling runs only while this is true. loadUrl() and a reload set it; a load error
     * of the page itself clears it and offers the reload.
     */
    boolean isLoading;
    /**
     * Default portal address, replaced by the channel's "URL" entry once the channel list loads.
     */
    String url="http://m.service-portal.example/portal/fuwu/service.html";
    private String mPicUrl;

    @OnClick(R.id.iv_user)
    public void openMine(View view) {
        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.iv_search)
    public void openSearch(View view) {
        SearchActivity.openSearch(getContext(), null);
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        //网络请求
        ChannelModel.get().loadChannelChildren("0", new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(final List<UIChannel> data, final IError error) {
                Log.d("", "onComplete: ");
                // The result is posted to the main looper because the code touches views, which
                // must happen on the UI thread. On error, or once the view is gone, serviceOtherInit()
                // never runs and the WebView stays uninitialised.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null && viewCreated) {
                            // If several entries have type "URL" the last one wins; a non-empty
                            // list without one leaves url unchanged.
                            if(data.size()>0){
                                for (UIChannel temp : data) {
                                    if(temp.getType().equals("URL")){
                                        url=temp.getUrl();
                                    }
                                }
                            }else{
                                url="http://m.service-portal.example/portal/fuwu/service.html";
                            }
                            serviceOtherInit();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_service_detail_new;
    }

    /**
     * Action bar height in pixels: the platform's status bar height plus 44 dp as converted by
     * TranslateUnit.
     */
    private int heightBar() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = getResources().getDimensionPixelSize(resourceId);
        return statusHeight + TranslateUnit.dp2px(activity, 44);
    }
    private void serviceOtherInit(){
        actionBar.getLayoutParams().height = heightBar();
        // Reload after an error: the page is hidden and the spinner restarted, and
        // onProgressChanged shows the page again at 100.
        loading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoading = true;
                webView.setVisibility(View.INVISIBLE);
                loading.startLoading();
                webView.reload();
            }
        });
        WebViewKits.initWebView(activity, webView, new MyWebViewDelegate());
        // Lays the page out at its viewport width and zooms out so it fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new MyWebChromeClient(activity, null) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Ignored while isLoading is false, so a later 100 after a main-frame error does
                // not replace the error view.
                if (!isLoading) return;
                LogUtils.d("mylog", "onProgressChanged=>" + view.getUrl());
                if (progress == 100) {
                    webView.setVisibility(View.VISIBLE);
                    loading.loadComplete();
                }

            }
        });
        // Back first walks the WebView history; on the first page it returns false so the back
        // press reaches the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    return false;
                }
                return false;

            }
        });

        webView.setWebViewClient(new MyWebViewClient());
        // Runs after both clients are set, so the first load already reports its progress and
        // errors to them.
        loadUrl();
    }
    /**
     * Marks a load as running, starts the spinner and loads url as passed through UrlBuilder's
     * default builder.
     */
    void loadUrl(){
        isLoading = true;
        loading.startLoading();
        webView.loadUrl(UrlBuilder.defaultBuilder(activity, url).build());
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from images, scripts or subframes are ignored; only the page itself switches
            // to the error view.
            if (!request.isForMainFrame()) return;
            isLoading = false;
            loading.loadError();
        }

        /**
         * The request-based overload serves newer platforms and the string overload below serves
         * older ones; here url is the fragment's field, since no parameter has that name.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if(!url.equals(request.getUrl().toString())){
                String mUrl = request.getUrl().toString();
                ServiceDetailActivity.startMe(view.getContext(),view.getTitle(),mUrl,false);
            }else{
                webView.loadUrl(url);
            }
            // Returning true keeps the WebView from navigating by itself: either a detail screen
            // opens or the portal address is loaded again. The match is an exact string
            // comparison.
            return true;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("mylog","shouldOverrideUrlLoading=>"+ServiceFragment.this.url);
            if(!ServiceFragment.this.url.equals(url)){
                ServiceDetailActivity.startMe(view.getContext(),view.getTitle(),url,false);
            }else{
                webView.loadUrl(ServiceFragment.this.url);
            }
            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the host context is an Activity.
        if (context != null) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDestroy() {
        // destroy frees the WebView before the fragment's own teardown, and nothing here uses it
        // afterwards.
        webView.loadUrl("");
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses and resumes the page with the fragment's lifecycle.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Keeps WebViewDelegate's behaviour unchanged; an instance is passed to
     * WebViewKits.initWebView.
     */
    private class MyWebViewDelegate extends WebViewDelegate {

    }
}
