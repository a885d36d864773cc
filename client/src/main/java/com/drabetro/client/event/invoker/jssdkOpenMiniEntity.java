/*
 * Reads "miniapp_origin_id" and "miniapp_url" from the JSON payload and passes both, in that
 * order, to MiniProgramHelper.openMiniProgram; a parse failure or anything that call throws is
 * only printed.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.utils.Helper.MiniProgramHelper;

public class jssdkOpenMiniEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject json = JSONObject.parseObject(data);
            MiniProgramHelper.openMiniProgram(context, json.getString("miniapp_origin_id"), json.getString("miniapp_url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
