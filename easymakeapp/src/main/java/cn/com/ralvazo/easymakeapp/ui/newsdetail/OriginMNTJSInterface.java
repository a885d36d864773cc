/*
 * Receives messages that a page posts through the JavaScript bridge. It parses each message as
 * JSON, picks a command by its cmd code, gives that command the WebView and delegate, and runs it.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.widget.tools.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS代理给webview的响应
 *
 */

class OriginMNTJSInterface {

    WebView webView;

    WebViewDelegate delegate;

    public OriginMNTJSInterface(WebView webView, WebViewDelegate delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    /**
     * JavaScript calls this on a WebView background thread, so commands post their UI work. A
     * malformed message or a missing cmd is printed and ignored.
     */
    @JavascriptInterface
    public void postMessage(String msg) {
        LogUtils.d("MNTJSInterface", "postMessage=>" + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int cmd = jsonObject.getInt("cmd");
            OriginCommand command = OriginCommand.getCommand(cmd);
            if (null == command) {
                return;
            }
            command.setWebView(webView);
            command.setDelegate(delegate);
            command.execute(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
