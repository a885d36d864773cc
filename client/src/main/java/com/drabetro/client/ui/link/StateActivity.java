package com.drabetro.client.ui.link;

import android.view.View;

import com.drabetro.client.databinding.ActivityLinkBinding;
import com.drabetro.client.webview.CustomWebView;

/**
 * An H5 page about the account's state (e.g. its authentication), under a plain title bar.
 */
public class StateActivity extends BaseLinkActivity<ActivityLinkBinding> {

    @Override
    protected void initWebView() {
        webView = new CustomWebView(this);
        viewBinding.webViewFrame.addView(webView);
        viewBinding.llBottomBar.setVisibility(View.GONE);
    }

    @Override
    protected void setTitle(String title) {
        viewBinding.titleView.setTitle(title);
    }
}
