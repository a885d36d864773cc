/*
 * Routes WebView chrome events to an IWebPageView. Fullscreen video hides the web view and shows
 * the custom view in landscape, and hiding it restores the web view in portrait. Progress and
 * titles are forwarded, and file requests open an image chooser. One pending upload callback is
 * kept per path. The host must pass the activity result to mUploadMessage for request code 1001 or
 * to mUploadMessageForAndroid5 for 1002; each answers the WebView once and then clears its
 * callback.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 全屏视频、进度、标题、选择文件都交给 IWebPageView 处理
 */
public class MyWebChromeClient extends WebChromeClient {
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 1002;

    private IWebPageView mIWebPageView;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    public MyWebChromeClient(IWebPageView webPageView) {
        this.mIWebPageView = webPageView;
    }

    public MyWebChromeClient(IWebPageView webPageView, Context context) {
        this(webPageView);
    }

    // 播放网络视频时全屏会被调用的方法
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show request while a view is already up is refused at once, by telling that
        // request's own callback the view is hidden.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mIWebPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mIWebPageView.hindWebView();
        mIWebPageView.fullViewAddView(view);
        mCustomView = view;
        mCustomViewCallback = callback;
        mIWebPageView.showVideoFullView();
    }

    // 视频播放退出全屏会被调用的
    @Override
    public void onHideCustomView() {
        // Guards against a hide with no show before it, which would call onCustomViewHidden on a
        // null callback.
        if (mCustomView == null) {
            return;
        }
        mIWebPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCustomView.setVisibility(View.GONE);
        if (mIWebPageView.getVideoFullView() != null) {
            mIWebPageView.getVideoFullView().removeView(mCustomView);
        }
        mCustomView = null;
        mIWebPageView.hindVideoFullView();
        // The WebView is told the fullscreen view is gone only after it has been detached and
        // mCustomView cleared.
        mCustomViewCallback.onCustomViewHidden();
        mIWebPageView.showWebView();
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mIWebPageView.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mIWebPageView.onReceivedTitle(view, title);
    }

    // For Android 4.1+
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        mIWebPageView.startFileChooserForResult(createChooserIntent(), FILECHOOSER_RESULTCODE);
    }

    // For Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = filePathCallback;
        mIWebPageView.startFileChooserForResult(createChooserIntent(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        // Returning true tells the WebView the chooser is handled, so the callback must be
        // answered later through mUploadMessageForAndroid5.
        return true;
    }

    private Intent createChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return Intent.createChooser(intent, "选择图片");
    }

    /**
     * 5.0以下 上传图片成功后的回调
     */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (mUploadMessage == null) {
            return;
        }
        // A cancelled chooser or a missing intent yields null, which still answers the WebView so
        // that it can ask again.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    /**
     * 5.0以上 上传图片成功后的回调
     */
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (mUploadMessageForAndroid5 == null) {
            return;
        }
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        // The Android 5 callback gets an empty array when nothing was picked, or a one-element
        // array with the chosen Uri.
        mUploadMessageForAndroid5.onReceiveValue(result == null ? new Uri[]{} : new Uri[]{result});
        mUploadMessageForAndroid5 = null;
    }
}
