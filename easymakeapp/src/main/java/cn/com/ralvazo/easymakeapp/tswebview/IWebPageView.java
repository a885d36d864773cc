/*
 * Callback contract for a WebView host: it supplies a full-screen video container, switches
 * visibility between web and video views, receives progress, page-finished and title events, and
 * starts file choosers for a result.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public interface IWebPageView {

    FrameLayout getVideoFullView();

    void fullViewAddView(View view);

    void setRequestedOrientation(int requestedOrientation);

    void showWebView();

    void hindWebView();

    void showVideoFullView();
    void hindVideoFullView();

    // 加载进度
    void startProgress(int progress);

    // 网页加载完成
    void onPageFinished(WebView view, String url);

    // 加载标题
    void onReceivedTitle(WebView view, String title);

    void startFileChooserForResult(Intent intent, int requestCode);
}
