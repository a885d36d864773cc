/*
 * A web page screen built on BaseLinkActivity that binds its WebView from the layout binding and
 * reloads the link URL on the main thread whenever a LoginEvent arrives. It gives the web
 * container a white background after the view is set up, and switches the loading view to its
 * success layout when a page finishes loading. Title updates are dropped.
 */
package com.drabetro.client.ui.link;

import android.view.KeyEvent;

import com.drabetro.client.R;
import com.drabetro.client.databinding.ActivityCaptchaVcodeBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.utils.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaptchaVcodeActivity extends BaseLinkActivity<ActivityCaptchaVcodeBinding> {
    @Override
    protected void initWebView() {
        webView = viewBinding.webView;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // A null event is ignored, and no reload happens while no WebView is bound.
        if (event == null) {
            return;
        }
        if (webView != null) {
            webView.loadUrl(linkUrl);
        }
    }

    @Override
    protected void setTitle(String text) {

    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ViewUtils.setBackground(activity, viewBinding.rlWebview, 1,
                R.color.white, R.color.white, 10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        viewBinding.loadingView.setLoadSuccessLayout();
    }
}
