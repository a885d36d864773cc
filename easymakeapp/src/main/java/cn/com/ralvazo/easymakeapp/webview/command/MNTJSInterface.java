/*
 * Entry point the page calls through the JavaScript bridge. postMessage parses the JSON, picks a
 * command by its cmd code, gives it this bridge's WebView and delegate, and executes it.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.webkit.JavascriptInterface;

import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册该进来的 JS 指令请求，并转成 JS 命令
 * 
 * 
 */

public class MNTJSInterface {
	WebViewDelegate delegate;
	WebView webView;

	public MNTJSInterface(WebView webView, WebViewDelegate delegate) {
		super();
		this.webView = webView;
		this.delegate = delegate;
	}

	/**
	 * 注册js指令
	 *
	 * @param data 具体通过data获取json的数据
	 */
	@JavascriptInterface
	public void postMessage(String data) {
		LogUtils.d("MNTJSInterface", "postMessage=>" + data);
		try {
			JSONObject json = new JSONObject(data);
			int cmd = json.getInt("cmd");

			Command command = Command.getCommand(cmd);
			if (command == null) {
				return;
			}
			command.setWebView(webView);
			command.setDelegate(delegate);
			command.execute(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
