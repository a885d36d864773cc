package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.event.JsPermissionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The page asks for a permission (type "camera" or "storage"); the screen showing it requests
 * the permission and answers {"result": granted} through backPermissions or callPermissionsFail.
 */
public class JsSdkGetPermissions extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            EventBus.getDefault().post(new JsPermissionEvent(JSONObject.parseObject(data).getString("type"), callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backPermissions(WebView webView, String callback) {
        answer(webView, callback, true);
    }

    public void callPermissionsFail(WebView webView, String callback) {
        answer(webView, callback, false);
    }

    private void answer(WebView webView, String callback, boolean granted) {
        JSONObject result = new JSONObject();
        result.put("result", granted);
        callback(webView, callback, result.toJSONString());
    }
}
