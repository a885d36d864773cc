/*
 * Shows a live page in a web view and links it to the app's login: the link, title and thumb come
 * from the launching intent, and the page can start a login through a registered "loginRequest"
 * handler. Once the user is logged in, whether already, through a LoginEvent, or through login(),
 * getToken() asks the presenter for a live token, and getTokenResult() stores it on the
 * application object and passes it into the page. The back button and back key first step back
 * through the web view's history and only leave when none is left.
 */
package com.drabetro.client.ui.live.detail;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivityLiveDetailBinding;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.webview.BaseWebChromeClient;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDetailActivity extends BaseMvpActivity<ActivityLiveDetailBinding, LiveDetailContract.ILiveDetailPresenter> implements LiveDetailContract.ILiveDetailView {
    /**
     * Once initData has read an intent this is never null: a missing or empty linkUrl extra
     * becomes "", so loadUrl gets a string.
     */
    private String url;
    private String title;
    private String thumb;

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy; without it the LoginEvent subscriber below is
        // never called.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("linkUrl");
            url = TextUtils.isEmpty(url) ? "" : url;
            title = getIntent().getStringExtra("title");
            thumb = getIntent().getStringExtra("thumb");
        }
    }

    @Override
    protected LiveDetailContract.ILiveDetailPresenter createPresenter() {
        return new LiveDetailPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.titleView.setTitle(title);
        // canBack() both tests and performs the step back, so a tap either goes back one page in
        // the web view or, with no history, finishes the activity.
        viewBinding.titleView.setOnBackBtnClickListener(v -> {
            if (!canBack()) {
                finish();
            }
            ClickTracker.trackViewOnClick(v);
        });
        final ImageView moreView = viewBinding.titleView.getMoreView();
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> {
            // The share title prefers the intent title, then the page title, then "", and the
            // shared URL is the page shown now, which can differ from linkUrl after in-page
            // navigation.
            String webTitle = StringUtils.isEmpty(viewBinding.webView.getTitle()) ? "" : viewBinding.webView.getTitle();
            String shareTitle = StringUtils.isEmpty(title) ? webTitle : title;
            ShareParams params = new ShareParams.Builder()
                    .shareUrl(viewBinding.webView.getUrl())
                    .title(shareTitle)
                    .thumb(TextUtils.isEmpty(thumb) ? "" : thumb)
                    .hasReportBtn(false)
                    .noFontSet(true)
                    .hidePosterBtn(true)
                    .build();
            ShareHelper.getInstance(activity).showShareDialog(activity, params);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        viewBinding.webView.setWebChromeClient(new BaseWebChromeClient(activity) {
            @Override
            public boolean onBackPressed() {
                return super.onBackPressed();
            }
        });
        viewBinding.webView.loadUrl(url);
        viewBinding.webView.callJsFunction("onLimitedMode");
        // The handler runs login() through runOnUiThread, so the login flow starts on the main
        // thread whichever thread the bridge calls from, and answers true to the page.
        viewBinding.webView.register("loginRequest", params -> {
            runOnUiThread(this::login);
            return true;
        });
        // A user already signed in gets a token at once; otherwise the request waits for a
        // LoginEvent or a successful login().
        if (AccountUtils.isLogin(activity)) {
            getToken();
        }
        EventBus.getDefault().post(new FloatXfFunctionEvent(-1));
    }

    /**
     * Delivered on the main thread; events with isLoggedIn false do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        if (event.isLoggedIn) {
            getToken();
        }
    }

    private String getMemoryToken() {
        return ((CloudBlobApplication) getApplication()).liveToken;
    }

    /**
     * The token lives on the application object, so it outlives this activity and any code in the
     * process reading liveToken sees it.
     */
    private void setMemoryToken(String token) {
        ((CloudBlobApplication) getApplication()).liveToken = token;
    }

    /**
     * Runs a chain of callbacks: the helper yields a login token, oneKeyLogin trades it for a
     * user, and on code 0 the user's token is set on CloudBlobRequest and the user is saved before
     * getToken() asks for the live token. Any other code, or a response that fails to parse, ends
     * the chain without a message.
     */
    private void login() {
        OneClickLoginHelper.getToken(activity, token -> {
            LoginRequest.getInstance(activity).oneKeyLogin(token, response -> {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        //登录成功
                        JSONObject data = jsonObject.getJSONObject("data");
                        UserInfo info = UserInfo.userFromJSON(data);

                        CloudBlobRequest.getInstance().setToken(info.token);
                        //保存当前用户的信息
                        AccountUtils.saveUserInfo(activity, info);
                        getToken();
                    }
                } catch (Exception ignored) {
                }
            });

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (viewBinding != null) {
            viewBinding.webView.unRegister("loginRequest");
        }
    }

    /**
     * Sends {"token": token} to the page's onTokenInject function; the completion callback ignores
     * its result.
     */
    private void refreshToken(String token) {
        JSONObject object = new JSONObject();
        object.put("token", token);
        viewBinding.webView.callJsFunction("onTokenInject", new Object[]{object}, (isSuccess, result) -> {
        });
    }

    private void getToken() {
        if (mPresenter != null) {
            mPresenter.getToken();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getTokenResult(String token) {
        setMemoryToken(token);
        refreshToken(token);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Has a side effect: when history exists it navigates back before returning true, so calling
     * it just to test also moves the page.
     */
    private boolean canBack() {
        if (viewBinding != null && viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
            return true;
        }
        return false;
    }
}
