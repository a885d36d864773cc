/*
 * Shows a web page in a WebView, configured from fragment arguments, and keeps that page in step
 * with app state. initData reads the arguments, registers for EventBus events and builds the two
 * web clients; initView sizes the header strip; afterInitView creates the JavaScript bridge, loads
 * the URL and installs the clients. Each time loading reaches 100 percent, the page receives user
 * info, font size and theme through the bridge. After that, a replacement client opens links to
 * other addresses in LinkActivity. Login, recreate and scan-code events reload the page, change
 * its text zoom or pass a scan result to it.
 */
package com.drabetro.client.ui.link;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.AdHelper;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.databinding.FragmentLinkBinding;
import com.drabetro.client.event.JsSdkQrCodeEntity;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.invoker.JsSdkOpenScanCode;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.client.webview.BaseWebViewClient;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.NetworkUtil;
import com.drabetro.common.NightModeUtil;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkFragment extends BaseFragment<FragmentLinkBinding> {

    protected WebView webView;
    protected BaseWebChromeClient webChromeClient;
    protected BaseWebViewClient webViewClient;
    /**
     * Set by setHeaderBgHeight and used as the pixel height of the header background view.
     */
    private int topHeight;


    protected String linkUrl;
    protected boolean hasTop;
    protected String contentType;
    private String postId;
    //菜单选项
    protected MenuEntity menuEntity;

    private int menuLevel;
    /**
     * Filled by getDetail when the response code is 0 and read by videoStatistics; it stays null
     * until then.
     */
    private NewsDetailEntity mDetailEntity;

    /**
     * Reloads the original link after a successful login so the page can see the new session; a
     * non-null bridge means afterInitView has already assigned webView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(LoginEvent event) {
        if (event == null) return;
        if (event.isLoggedIn && webViewJsManager != null) {
            webView.loadUrl(linkUrl);
        }
    }

    /**
     * Turns the app font scale into a WebView text zoom percentage, for example a scale of 1.15
     * becomes 115 after rounding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecreateEvent event) {
        if (event == null) return;
        float textSize = FontUtils.getFontSize(activity);
        Float floatText = textSize * 100;
        int target = Math.round(floatText);
        if (viewBinding != null && viewBinding.webView != null && viewBinding.webView.getSettings() != null) {
            webView.getSettings().setTextZoom(target);
        }
    }

    /**
     * Runs the page's JavaScript callback for the scan-code request with the scan result carried
     * by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsSdkQrCodeEntity event) {
        if (event == null) return;
        JsSdkOpenScanCode sdkOpenScanCode = new JsSdkOpenScanCode();
        sdkOpenScanCode.openScanCodeCallback(webView, event.getCallback(), event.getResult());
    }

    protected WebViewJsManager webViewJsManager;

    /**
     * Lets the host handle back presses inside the page history first; it is false before the
     * WebView exists.
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Reads the launch arguments and prepares the clients, which afterInitView attaches to the
     * WebView.
     */
    @Override
    protected void initData() {

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            menuLevel = bundle.getInt("menuLevel", 0);
            linkUrl = bundle.getString("linkUrl");
            hasTop = bundle.getBoolean("hasTop");
            // Pages default to the "h5" content type when none is passed.
            contentType = bundle.getString("contentType", "h5");
            postId = bundle.getString("postId");
            menuEntity = (MenuEntity) bundle.getSerializable("menuEntity");
        }
        webChromeClient = new BaseWebChromeClient(this) {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once, so the bridge update and the client
                // replacement below can run several times for one load.
                if (newProgress >= 100) {
                    LinkFragment.this.onPageFinished();

                    // This replaces the BaseWebViewClient installed in afterInitView, so its error
                    // and SSL overrides stop running once the first load completes.
                    view.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            // Shows the loaded content only while a network is available;
                            // otherwise it switches to the no-network state, whose retry reloads
                            // linkUrl.
                            if (NetworkUtil.isNetworkAvailable(activity)){
                                viewBinding.loadingView.setLoadSuccessLayout();
                            }else {
                                viewBinding.loadingView.setLoadViewStyle(LoadingView.Type.NO_NETWORK);
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Links leaving the current page are opened in a new LinkActivity
                            if (url != null && url.startsWith("http") && linkUrl != null && linkUrl.startsWith("http")) {
                                String uUrlSplit = url.substring(url.indexOf("://"), url.length());
                                String linkUrlSplit = linkUrl.substring(linkUrl.indexOf("://"), linkUrl.length());
                                if (!uUrlSplit.equals(linkUrlSplit)) {
                                    Intent startIntent = new Intent(activity, LinkActivity.class);
                                    startIntent.putExtra("title", "");
                                    startIntent.putExtra("linkUrl", url);
                                    startIntent.putExtra("unCanNext", true);
                                    // The target URL is also passed as the postId extra.
                                    startIntent.putExtra("postId", url);
                                    startIntent.putExtra("isFromLinkFragmentJump", true);
                                    // Brings an existing LinkActivity in the task to the front
                                    // instead of stacking a second one.
                                    startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    activity.startActivity(startIntent);
                                }
                                return true;
                            }

                            // Non-http schemes, or a non-http linkUrl, are left to the default
                            // handling.
                            return super.shouldOverrideUrlLoading(view, url);

                        }
                    });

                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("xjs", "onConsoleMessage: =========---------==>" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        };
        // Load errors and SSL errors also end the refresh state through onPageFinished, so the
        // spinner does not wait for a progress of 100.
        webViewClient = new BaseWebViewClient(activity) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LinkFragment.this.onPageFinished();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LinkFragment.this.onPageFinished();
            }
        };

    }

    /**
     * Whole-app black theme greys the background and the page; the list theme does the same unless
     * mournStyle is 2; the unspecific theme greys only the background, and only when mournStyle is
     * 1.
     */
    private void setBlackMode() {

        if (AppData.isBlackThemeAll(activity)) {
            ViewUtils.setBlackMode(viewBinding.fragBgView);
            ViewUtils.setBlackMode(viewBinding.webView);
        } else if (AppData.isBlackThemeList(activity)) {
            if (2 != mournStyle) {
                ViewUtils.setBlackMode(viewBinding.fragBgView);
                ViewUtils.setBlackMode(viewBinding.webView);
            }
        } else if (AppData.isBlackThemeUnspecific(activity)) {
            if (1 == mournStyle) {
                ViewUtils.setBlackMode(viewBinding.fragBgView);
            }
        }
    }

    /**
     * With isShowMain 0 the header is 0 high, with 1 it covers status bar plus header, and
     * otherwise, including a null menuEntity, it adds the two-row navigation; with 24, 56 and 80
     * pixels that gives 160. Level-one menus override this with the status bar height alone and
     * always show the strip.
     */
    private void setHeaderBgHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.headerBgView.getLayoutParams();
        if(menuEntity != null && menuEntity.isShowMain == 0) {
            topHeight = 0;
        } else if (menuEntity != null && menuEntity.isShowMain == 1) {
            topHeight = StatusBarHelper.getStatusBarHeight(activity) + UIUtil.getHeaderViewHeight(activity);
        } else {
            topHeight = StatusBarHelper.getStatusBarHeight(activity) + UIUtil.getHeaderViewHeight(activity) + UIUtil.getTwoRowNavigationHeight(activity);
        }
        if (menuLevel == 1) {
            topHeight = StatusBarHelper.getStatusBarHeight(activity);
        }
        params.height = topHeight;
        viewBinding.headerBgView.setLayoutParams(params);
        if (hasTop) {
            viewBinding.headerBgView.setVisibility(View.VISIBLE);
        } else {
            viewBinding.headerBgView.setVisibility(View.GONE);
        }
        if (menuLevel == 1) {
            viewBinding.rlLayout.setBackgroundColor(ContextCompat.getColor(activity, NightModeUtil.isDark(activity) ? R.color.black : R.color.white));
            viewBinding.headerBgView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Needs webViewJsManager, which afterInitView creates, before any page callback can arrive.
     */
    protected void onPageFinished() {

        if (webViewJsManager.isGetUserInfo) {
            webViewJsManager.getUserInfo();
        }
        webViewJsManager.setFontSize(FontUtils.getFontSize(activity));
        if(NightModeUtil.isDark(activity)){
            webViewJsManager.setDartMode("dark");
        }else{
            webViewJsManager.setDartMode("light");
        }
        // Ends a pull-to-refresh started by onRefresh once the page has loaded or failed.
        stopRefreshEvent();
    }

    @Override
    protected void afterInitView() {
        setBlackMode();
        webView = viewBinding.webView;
        webViewJsManager = new WebViewJsManager(activity, webView);
        WebViewSettings.setWebViewSetting(webView);
        webViewJsManager = new WebViewJsManager(activity, webView);
        // Registered before the first load so the page's scripts can call the bridge as
        // "MediaClient" from the start.
        webView.addJavascriptInterface(webViewJsManager, "MediaClient");
        webView.loadUrl(this.linkUrl);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Retry always reloads the original link rather than the page currently shown.
        viewBinding.loadingView.setLoadClickListener(type -> webView.loadUrl(linkUrl));

        // Floating ads are looked up by the menu id, so pages without a menuEntity show none.
        if (menuEntity != null) {
            AdHelper.getAd(activity, false, menuEntity.id, viewBinding.floatDialogView);
        }

    }

    //获取新闻详情
    public void getDetail(String detailUrl, String postId) {
        // Stores the parsed detail only when the response code is 0; any other code keeps the
        // previous entity, and parse failures are printed and ignored.
        DetailRequest.getInstance(activity).getDetail(false, detailUrl, postId, result -> {
            //解析数据
            try {
                JSONObject object = JSON.parseObject(result);
                if (object.getIntValue("code") == 0) {
                    mDetailEntity = NewsDetailEntity.createNewsDetailEntityFromJson(object.getJSONObject("data"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Start time for the duration in videoStatistics, taken when the fragment object is created.
     */
    private long currentTime = System.currentTimeMillis();

    //频道栏目页面被展示
    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        Log.d("xjs", "onTabResumeFragment: llllllllllllllllllll");
        // Reports a click for this channel each time its tab is shown, but only when a non-empty
        // trackId exists.
        if (menuEntity != null && menuEntity.trackId != null && !StringUtils.isEmpty(menuEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_CLICK, menuEntity.trackId);
        }
    }

    @Override
    protected void initView() {
        setHeaderBgHeight();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (webView != null) {
            webView.reload();
        }
    }

    //视频播放统计
    private void videoStatistics() {
        // Reports elapsed whole seconds, for example 65,400 ms gives 65, and only once a detail
        // entity has been loaded; the read-duration event also needs a non-empty trackId.
        long endTime = System.currentTimeMillis();
        long time = (endTime - currentTime) / 1000;
        if (mDetailEntity != null) {
            DetailRequest.getInstance(activity.getApplicationContext()).videoStatistics(mDetailEntity.mp, time, mDetailEntity.postId, null);

            if (!StringUtils.isEmpty(mDetailEntity.trackId)) {
                StatisticalUtils.getInstance().StatisticalTJReadDuration(activity, mDetailEntity.trackId, time);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
