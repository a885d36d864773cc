/*
 * Lets a page open the task center: ActivityUtils.startOneLogin decides whether to go on, and only
 * a true result starts TaskCenterActivity.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.drabetro.client.ui.task.taskcenter.TaskCenterActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;

/**
 * Opens the task center, after login.
 */
public class JsSdkTaskCenterEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        // On false nothing is remembered, so the page has to call again later.
        if (ActivityUtils.startOneLogin(context)) {
            AnimationUtil.setActivityAnimation(context, new Intent(context, TaskCenterActivity.class), 0);
        }
    }
}
