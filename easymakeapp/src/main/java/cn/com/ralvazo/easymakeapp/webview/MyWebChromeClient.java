/*
 * Chrome client that relays page load progress to an optional WebProgressDelegate and logs page
 * console messages.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.content.Context;

import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class MyWebChromeClient extends WebChromeClient {
    Context context;
    WebProgressDelegate delegate;

    public MyWebChromeClient(Context context, WebProgressDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress comes straight from the web view's 0 to 100 scale; a null delegate skips the
        // relay.
        if (delegate != null) {
            delegate.onProgress(newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Messages are only logged; the superclass still decides whether the message counts as
        // handled.
        LogUtils.d("MyWebChromeClient","onConsoleMessage=>"+consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);

    }

    public interface WebProgressDelegate {
        void onProgress(int progress);
    }
}
