/*
 * Callbacks the scheme parser needs from its host: subscription changes, a Context, and the
 * WebView.
 */
package cn.com.ralvazo.jinyunechuang.widget.webview;

import android.content.Context;
import android.webkit.WebView;

public interface WebSchemeDelegate {
    void addSub(String categoryId, int stat);
    Context getWebContext();
    WebView getSchemeWebview();
}
