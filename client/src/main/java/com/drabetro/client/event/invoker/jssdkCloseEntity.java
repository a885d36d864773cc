/*
 * Closes H5 pages. Inside LinkActivity it stores the number of pages in ActivityStackManager and
 * then calls finishLinkAty. Any other activity simply finishes, and a context that is not an
 * activity does nothing.
 */
package com.drabetro.client.event.invoker;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.link.LinkActivity;

/**
 * Closes the page; a step of n closes n H5 pages in a row.
 */
public class jssdkCloseEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        if (context instanceof LinkActivity) {
            int step = 0;
            // Bad or missing data leaves step at 0, and the close still happens.
            try {
                step = JSONObject.parseObject(data).getIntValue("step");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Math.abs makes -2 and 2 the same count; it is stored before finishLinkAty is called.
            ActivityStackManager.getInstance().setIndex(Math.abs(step));
            ((LinkActivity) context).finishLinkAty();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
