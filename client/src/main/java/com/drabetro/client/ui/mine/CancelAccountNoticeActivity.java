/*
 * Shows the account cancellation notice in a web view. Once the user confirms having read it, it
 * opens CancelAccountActivity for a result. A RESULT_OK from that screen closes this one too, and
 * any other result leaves the notice open.
 */
package com.drabetro.client.ui.mine;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.databinding.ActivityCancelAccountNoticeBinding;
import com.drabetro.client.ui.login.CancelAccountActivity;
import com.drabetro.client.utils.WebViewSettings;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class CancelAccountNoticeActivity extends BaseActivity<ActivityCancelAccountNoticeBinding> {

    private ActivityResultLauncher<Intent> launcher;
    private Intent intent;

    @Override
    protected void initData() {
        intent = new Intent(activity, CancelAccountActivity.class);
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so it is done here rather than in the click handler, which only launches the one Intent
        // built above.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                finish();
            }
        });
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.account_cancellation);
        viewBinding.tvHasReadNotice.setOnClickListener(v -> {
            launcher.launch(intent);
            ClickTracker.trackViewOnClick(v);
        });
        WebViewSettings.setWebViewSetting(viewBinding.webView);
        viewBinding.webView.loadUrl(APPConfig.getCancelAccountNoticeUrl(activity));
    }
}
