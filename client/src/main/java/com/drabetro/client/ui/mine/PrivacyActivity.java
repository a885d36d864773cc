/*
 * Shows a linked page in a web view under its own title bar. BaseLinkActivity does the loading,
 * and this subclass only supplies the web view, the title text and a back button.
 */
package com.drabetro.client.ui.mine;

import android.view.View;

import com.drabetro.client.config.APPConfig;
import com.drabetro.client.databinding.ActivityPrivacyBinding;
import com.drabetro.client.ui.link.BaseLinkActivity;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.StatusBarHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 隐私协议
 */
public class PrivacyActivity extends BaseLinkActivity<ActivityPrivacyBinding> {
    /**
     * Left empty because the title is written to tvTitle in afterInitView instead.
     */
    @Override
    protected void setTitle(String title) {
    }

    @Override
    protected void initWebView() {
        webView = viewBinding.webView;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Pads the top by the status bar height so the custom title bar is not drawn under the
        // status bar.
        viewBinding.llView.setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.tvTitle.setText(title);
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        // The right-side view is hidden only in the Ug language and only when the loaded link is
        // the third-party information sharing list.
        if (LanguageUtils.isUg(activity)) {
            String url = APPConfig.getThirdPartyInformationSharingListUrl(activity);
            if (url.equals(linkUrl)) {
                viewBinding.tvRight.setVisibility(View.GONE);
            }
        }
    }
}
