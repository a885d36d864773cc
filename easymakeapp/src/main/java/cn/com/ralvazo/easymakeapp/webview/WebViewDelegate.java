/*
 * Base web view hooks with empty bodies; subclasses override only the events they handle.
 */
package cn.com.ralvazo.easymakeapp.webview;

public class WebViewDelegate {

    public void attentionClick(String action, String id, boolean attentioned) {

    }

    public void webViewSizeChange(int w, int h) {
    }

    public void webViewLoadError() {
    }

}
