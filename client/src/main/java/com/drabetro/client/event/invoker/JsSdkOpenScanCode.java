package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.ui.scan.FiveScannerActivity;
import com.drabetro.client.utils.AnimationUtil;

/**
 * Opens the scanner for the page; the scan comes back as a JsSdkQrCodeEntity event and is
 * answered with {"result": text} through openScanCodeCallback.
 */
public class JsSdkOpenScanCode extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        Intent intent = new Intent(context, FiveScannerActivity.class);
        intent.putExtra("isFromJsSdk", true);
        intent.putExtra("callback", callback);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    public void openScanCodeCallback(WebView webView, String callback, String result) {
        JSONObject json = new JSONObject();
        json.put("result", result);
        callback(webView, callback, json.toJSONString());
    }
}
