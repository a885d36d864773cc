/*
 * Shows a QR scanner screen built on the base ScannerActivity and decides what to do with each
 * decoded string. When it was opened by the JS SDK with a non-empty callback, the text goes back
 * as a JsSdkQrCodeEntity posted on EventBus and the screen closes. Otherwise applet links open a
 * mini program, http links open LinkActivity, and any other text opens ScannerTextResultActivity.
 * Leaving with back, by key or title button, also answers a waiting JS caller with an empty
 * result.
 */
package com.drabetro.client.ui.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.event.JsSdkQrCodeEntity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.example.qrcode.ScannerActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class FiveScannerActivity extends ScannerActivity {

    private Context mContext;
    /**
     * Both values come only from the launching intent; results go to EventBus only when the flag
     * is true and the callback is non-empty.
     */
    private boolean isFromJsSdk = false;
    private String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        isFromJsSdk = getIntent().getBooleanExtra("isFromJsSdk", false);
        callback = getIntent().getStringExtra("callback");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both title icons are white and use the search bar icon color from AppData;
        // Color.parseColor throws if that stored string is not a valid color.
        FontUtils.setTextColorAndIcon(this, titleBack, Color.WHITE,
                Color.parseColor(AppData.getSearchBarIconColor(this)),
                getString(R.string.txt_icon_back), "");

        FontUtils.setTextColorAndIcon(this, titleSelect, Color.WHITE,
                Color.parseColor(AppData.getSearchBarIconColor(this)),
                getString(R.string.txt_icon_select), "");

        titleBack.setOnClickListener(v -> {
            backFinish();
            ClickTracker.trackViewOnClick(v);
        });

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent);
        // The status bar is made transparent, so the title layout is padded down by the status bar
        // height to keep its buttons below it.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        titleLayout.setPadding(0, statusBarHeight, 0, 0);

        //未授予Camera权限时显示权限说明
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // This dialog stays up until a permission result arrives or a key other than back is
            // pressed, since both of those paths cancel it.
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(
                    this, getString(R.string.txt_permission_camera));
        }
    }

    @Override
    protected void goPicture() {
        // Opens the system picker limited to images in external media; request code 19 is the code
        // the pick result carries.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        /**设置数据跟图片类型*/
        pickIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, 19);
    }

    private void backFinish() {
        if (isFromJsSdk && !StringUtils.isEmpty(callback)) {
            // An empty result is posted so that a waiting JS caller gets an answer even when the
            // user leaves without scanning.
            sendJsSdkMsg(getJsSdkMsg(false, ""));
        }
        finish();
        AnimationUtil.setActivityAnimation(mContext, 1);
    }

    private void sendJsSdkMsg(JsSdkQrCodeEntity msg) {
        EventBus.getDefault().post(msg);
    }

    private JsSdkQrCodeEntity getJsSdkMsg(boolean result, String str) {
        // The entity holds the scanned text and the callback captured in onCreate.
        JsSdkQrCodeEntity entity = new JsSdkQrCodeEntity();
        entity.setResult(str);
        entity.setCallback(callback);
        return entity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it takes the same path as the title back button; other
        // keys first dismiss the permission dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFinish();
            return true;
        }
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void handleResult(String str) {
        // The JS SDK case comes before any prefix check, so an applet or http string is also just
        // handed back to the caller. A string starting with "http" also covers "https".
        if (isFromJsSdk && !StringUtils.isEmpty(callback)) {
            sendJsSdkMsg(getJsSdkMsg(true, str));
            finish();
            AnimationUtil.setActivityAnimation(this, 1);
        } else {
            if (str.startsWith("applet://")) {
                Log.d("xjs", "applet: ------------------------------>" + str);
                openUniMpOpenActivity(str);
            } else if (str.startsWith("http")) {
                openLinkActivity(str);
            } else {
                Intent intent = new Intent(mContext, ScannerTextResultActivity.class);
                intent.putExtra("data", str);
                AnimationUtil.setActivityAnimation(mContext, intent, 0);
                finish();
            }
        }
    }

    private void openLinkActivity(String url) {
        Intent intent = new Intent(this, LinkActivity.class);
        intent.putExtra("linkUrl", url);
        intent.putExtra("title", getString(R.string.qrcode_content));
        intent.putExtra("unCanNext", true);
        AnimationUtil.setActivityAnimation(this, intent, 0);
        finish();
        AnimationUtil.setActivityAnimation(this, 0);
    }

    private void openUniMpOpenActivity(String str) {
        // app_id and version are read from the query string, and a missing one is passed on as
        // null. If anything throws, the trace is printed and finish is skipped, so the scanner
        // stays open.
        Uri uri = Uri.parse(str);
        try {
            String appid = uri.getQueryParameter("app_id");
            String version = uri.getQueryParameter("version");
            Intent lastIntent = new Intent();
            ActivityUtils.startUniMpOpenActivity(this, lastIntent, appid, version);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The description dialog is closed before the result is forwarded to EasyPermissions, with
        // this activity as the receiver.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
