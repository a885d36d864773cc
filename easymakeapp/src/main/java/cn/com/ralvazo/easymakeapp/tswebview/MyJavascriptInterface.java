/*
 * Bridge object whose @JavascriptInterface methods page scripts can call. Most methods only log
 * their arguments. postMessage parses a JSON string, looks up an OriginCommand by the integer
 * "cmd" field, gives it the WebView and delegate passed to the constructor, and then executes it
 * with the whole JSON object.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.ralvazo.easymakeapp.ui.newsdetail.OriginCommand;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJavascriptInterface {

    private Context context;
    private WebView webView;
    WebViewDelegate delegate;


    public MyJavascriptInterface(Context context, WebView view, WebViewDelegate delegate) {
        this.delegate = delegate;
        this.context = context;
        webView = view;
    }

    @JavascriptInterface
    public void imageClick(String index){
            Log.e("MNTJSInterface","----点击了图片");
            Log.e("MNTJSInterface",index);
    }

    @JavascriptInterface
    public void startFunction(){
        Log.e("startFunction","----无参");
    }

    @JavascriptInterface
    public void startFunction(String name){
        Log.e("startFunction","----有参"+name);
    }

    @JavascriptInterface
    public void textClick(String type, String item_pk){
        // Logs only when both arguments are non-null and non-empty; otherwise the call does
        // nothing.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(item_pk)){
            Log.e("textClick","----点击了文字");
            Log.e("type",type);
            Log.e("item_pk",item_pk);
        }
    }

    @JavascriptInterface
    public void postMessage(String msg) {
        Log.d("MNTJSInterface", "postMessage=>" + msg);
        try {
            JSONObject json = new JSONObject(msg);
            // Malformed JSON or a missing or non-integer "cmd" throws JSONException, which is
            // caught below, so no command runs.
            int cmd = json.getInt("cmd");

            final OriginCommand command = OriginCommand.getCommand(cmd);
            // Command numbers with no match give null and are dropped.
            if(command == null)return;
            command.setWebView(webView);
            command.setDelegate(delegate);
            command.execute(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
