/*
 * Shows the WebView's load progress on a ProgressBar, which may be null, in which case only the
 * parent's handling runs.
 */
package cn.com.ralvazo.jinyunechuang.widget.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 把网页加载进度显示到 ProgressBar 上，加载完成后隐藏
 */
public class ProgressWebChormClient extends WebChromeClient {

    private ProgressBar mProgressBar;

    public ProgressWebChormClient(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
            // The bar is visible below 100 and hidden at 100; e.g. 45 shows it, 100 hides it.
            mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
