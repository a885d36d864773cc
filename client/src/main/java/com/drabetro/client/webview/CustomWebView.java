package com.drabetro.client.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a small two-way bridge: the page calls native handlers by name through
 * window.nativeBridge.call(name, params), and native code calls page functions with
 * callJsFunction.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends WebView {
    private final Map<String, JsHandler> handlers = new HashMap<>();

    /**
     * Runs on the bridge thread; returns whether the call was handled.
     */
    public interface JsHandler {
        boolean handle(String params);
    }

    public interface JsCallback {
        void onResult(boolean isSuccess, String result);
    }

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "nativeBridge");
    }

    @JavascriptInterface
    public boolean call(String name, String params) {
        JsHandler handler;
        synchronized (handlers) {
            handler = handlers.get(name);
        }
        return handler != null && handler.handle(params);
    }

    public void register(String name, JsHandler handler) {
        synchronized (handlers) {
            handlers.put(name, handler);
        }
    }

    public void unRegister(String name) {
        synchronized (handlers) {
            handlers.remove(name);
        }
    }

    public void callJsFunction(String function) {
        callJsFunction(function, new Object[0], null);
    }

    /**
     * Calls the page function with the arguments as JSON values; the callback gets its result.
     */
    public void callJsFunction(String function, Object[] args, JsCallback callback) {
        String arguments = JSON.toJSONString(args);
        String script = "(function(){var f=window['" + function + "'];return typeof f==='function'?f.apply(null," + arguments + "):null;})()";
        evaluateJavascript(script, value -> {
            if (callback != null) {
                callback.onResult(value != null && !"null".equals(value), value);
            }
        });
    }
}
