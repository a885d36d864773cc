/*
 * Builds its view in onCreate from the UpdateEntity given to the constructor and shows its version
 * and notes. Cancel only closes the dialog. Update passes the entity's URL and the target file's
 * absolute path and name to UpdateDownloadService, shows a toast that updating goes on in the
 * background, then closes. Both buttons report the click to ClickTracker after dismissing.
 */
package com.drabetro.client.ui.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.UpdateEntity;
import com.drabetro.client.databinding.DialogUpdateApkBinding;
import com.drabetro.client.download.UpdateApkManager;
import com.drabetro.client.download.UpdateDownloadService;
import com.drabetro.client.utils.CustomToastUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.io.File;

/**
 * 版本更新弹窗: shows the new version and its notes; confirming downloads the package in
 * UpdateDownloadService, which installs it when done.
 */
public class UpdateApkDialog extends BaseDialog {
    private Activity activity;
    private UpdateEntity entity;

    public UpdateApkDialog(Activity activity, UpdateEntity entity) {
        super(activity, R.style.CommonDialogStyle);
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUpdateApkBinding binding = DialogUpdateApkBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // Taps outside do not close it, so the user must pick cancel or update.
        setCanceledOnTouchOutside(false);
        binding.tvVersion.setText(entity.version);
        binding.tvContent.setText(entity.content);
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvUpdate.setOnClickListener(v -> {
            // UpdateApkManager decides where the package is saved; the path and the file name go
            // to the service as separate extras.
            File apk = UpdateApkManager.getApkFile(activity);
            Intent intent = new Intent(activity, UpdateDownloadService.class);
            intent.putExtra(UpdateDownloadService.EXTRA_URL, entity.url);
            intent.putExtra(UpdateDownloadService.EXTRA_SAVE_PATH, apk.getAbsolutePath());
            intent.putExtra(UpdateDownloadService.EXTRA_FILE_NAME, apk.getName());
            // Running the download in a service lets it continue after the dialog is gone.
            activity.startService(intent);
            CustomToastUtils.show(activity, R.string.updating_background);
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
    }
}
