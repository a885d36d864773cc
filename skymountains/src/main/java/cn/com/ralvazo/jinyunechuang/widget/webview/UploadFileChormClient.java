/*
 * Lets pages in a WebView pick an image file, covering both the older openFileChooser callbacks
 * and onShowFileChooser. Each entry point stores the page's callback, builds a GET_CONTENT image
 * intent, and launches it through the subclass's startActivity, first checking the storage read
 * permission when a delegate supplies an Activity. The host must pass permission results to
 * onRequestPermissionsResult and activity results to onActivityResult; the request code tells
 * which of the two stored callbacks gets the answer, and it is cleared after being answered.
 */
package cn.com.ralvazo.jinyunechuang.widget.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.ralvazo.jinyunechuang.tools.MediaUtils;
import cn.com.ralvazo.jinyunechuang.tools.PermissionKits;

public abstract class UploadFileChormClient extends ProgressWebChormClient {

    /**
     * Pending callback for the single-Uri chooser path, answered under REQUEST_CODE_CHOOSE.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the Uri-array chooser path, answered under REQUEST_CODE_CHOOSE_5.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public static final int REQUEST_CODE_CHOOSE = 0xeee0;
    public static final int REQUEST_CODE_CHOOSE_5 = 0xeee1;


    public interface ChormDelegate {
        Activity getActivity();
    }

    /**
     * May be null; then no permission check is made and the chooser starts at once.
     */
    ChormDelegate delegate;

    public UploadFileChormClient(ChormDelegate delegate, ProgressBar pb) {
        super(pb);
        this.delegate = delegate;
    }

    /**
     * Subclasses launch the intent so that its result comes back to onActivityResult with the
     * given request code.
     */
    abstract public void startActivity(Intent intent, int requestcode);

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        openFileChooserImpl(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooserImpl(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooserImpl(uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> uploadMsg,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that this client has taken charge of the callback and
        // will answer it.
        openFileChooserImplForAndroid5(uploadMsg);
        return true;
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // Update message
        mUploadMessage = uploadMsg;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

        if (delegate != null) {
            // A true result starts the chooser right away; otherwise the listener restarts it once
            // the permission results arrive.
            if (PermissionKits.get(delegate.getActivity()).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    UploadFileChormClient.this.onRequestPermissionsResult(Intent.createChooser(intent, "File Chooser"), permissions, grantResults);
                }
            },Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startActivity(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_CHOOSE);
            }
        } else {
            startActivity(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_CHOOSE);
        }
    }
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        // Update message
        mUploadMessageForAndroid5 = uploadMsg;

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
        if (delegate != null) {
            if (PermissionKits.get(delegate.getActivity()).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    UploadFileChormClient.this.onRequestPermissionsResult(contentSelectionIntent, permissions, grantResults);
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startActivity(contentSelectionIntent, REQUEST_CODE_CHOOSE_5);
            }
        } else {
            startActivity(contentSelectionIntent, REQUEST_CODE_CHOOSE_5);
        }
    }
    public void onRequestPermissionsResult(Intent contentSelectionIntent, @NonNull String permissions[], @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            String name = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // 获得授权
                if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, name) && contentSelectionIntent != null) {
                    // The request code is chosen by which callback is pending: a stored single-Uri
                    // callback gives REQUEST_CODE_CHOOSE, and anything else gives
                    // REQUEST_CODE_CHOOSE_5.
                    startActivity(contentSelectionIntent, mUploadMessage != null ? REQUEST_CODE_CHOOSE : REQUEST_CODE_CHOOSE_5);
                }
            } else {
                // 被禁止授权
                if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, name)) {
                    // 其权限授权被禁止，则取消当前选择
                    if (mUploadMessage != null) {
                        // A denied read permission answers both pending callbacks with null, so
                        // the page is not left waiting for a file.
                        mUploadMessage.onReceiveValue(null);
                    }
                    if (mUploadMessageForAndroid5 != null) {
                        mUploadMessageForAndroid5.onReceiveValue(null);
                    }
                    mUploadMessage = null;
                    mUploadMessageForAndroid5 = null;
                }
            }
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_CODE_CHOOSE && mUploadMessage != null) {
            // A cancelled or empty pick has no data, which answers the callback with null.
            Uri result = data == null ? null : data.getData();
            if (result == null) {
                mUploadMessage.onReceiveValue(null);
            } else {
                // The single-Uri path passes the picked Uri through MediaUtils.getContentUri,
                // while the array path below passes it on unchanged.
                mUploadMessage.onReceiveValue(MediaUtils.getContentUri(result));
            }
            mUploadMessage = null;
        }

        if(requestCode==REQUEST_CODE_CHOOSE_5 && mUploadMessageForAndroid5 != null) {
            Uri result = data == null ? null : data.getData();
            if (result == null) {
                // The array path answers a cancelled pick with an empty array rather than null.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the space asked for; a request for 5 MB gives a 10 MB quota.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }

}
