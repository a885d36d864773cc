package com.drabetro.client.event.invoker;

import android.content.Context;
import android.webkit.WebView;

import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.event.RefreshUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The page changed the user's record: it is reloaded and RefreshUserInfoEvent posted.
 */
public class JsSdkUpdateUserEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        LoginRequest.getInstance(context).getUserInfo(result -> EventBus.getDefault().post(new RefreshUserInfoEvent()));
    }
}
