/*
 * invoke reads the nested content object and passes a built-in app id to openApp. openApp maps
 * pairs of ids to a Flutter method channel that FlutterUtils opens. It sends "naoce" to a link
 * screen and sends unknown ids to the user's own home page.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.flutter.FlutterUtils;
import com.drabetro.client.utils.ActivityUtils;

/**
 * Opens a built-in app: the Flutter modules (circle, report, ask politics, legal aid), the
 * political H5 page, or else the user's own home page.
 */
public class jssdkOpenBuildAppEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject content = JSONObject.parseObject(data).getJSONObject("content");
            // Only app_type "buildin_app" reaches openApp; any other type, or none, opens the
            // user's own home page.
            if ("buildin_app".equals(content.getString("app_type"))) {
                openApp(context, content.getString("buildin_app_id"), "");
            } else {
                ActivityUtils.startOwnHomePage(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openApp(Context context, String appId, String label) {
        // Stays null in the branches that are not Flutter, so the check at the end opens a Flutter
        // page only when a channel was chosen; for example, "report" and "dejin" both choose
        // com.st.app/report.
        String channel = null;
        if ("circle".equals(appId) || "dimim".equals(appId)) {
            channel = "circle.flutter.module.method.channel/plugin";
        } else if ("dejin".equals(appId) || "report".equals(appId)) {
            channel = "com.st.app/report";
        } else if ("ask-politics".equals(appId) || "wzList".equals(appId)) {
            channel = "com.st.app/ask_politics";
        } else if ("fazak".equals(appId)) {
            channel = "com.st.app/legal_aid";
        } else if ("naoce".equals(appId)) {
            DetailParams params = new DetailParams(context.getString(R.string.political), APPConfig.getPoliticalUrl(context));
            params.unCanNext = true;
            ActivityUtils.openLinkActivity(context, new Intent(), params);
        } else {
            ActivityUtils.startOwnHomePage(context);
        }
        // The Flutter page is opened once, after the branch chain, with the same "/" and "2"
        // arguments for all four channels.
        if (channel != null) {
            FlutterUtils.openNewPage(context, channel, "/", "2");
        }
    }
}
