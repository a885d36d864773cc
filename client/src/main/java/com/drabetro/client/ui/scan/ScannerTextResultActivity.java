package com.drabetro.client.ui.scan;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityScannerTextResultBinding;
import com.drabetro.common.StatusBarHelper;

/**
 * Shows a scanned code whose content is plain text rather than a link or a mini program.
 */
public class ScannerTextResultActivity extends BaseActivity<ActivityScannerTextResultBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle(R.string.qrcode_content);
        viewBinding.tvContent.setText(getIntent().getStringExtra("data"));
    }
}
