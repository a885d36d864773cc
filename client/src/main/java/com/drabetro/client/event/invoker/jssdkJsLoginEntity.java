/*
 * Handles a login request from a web page. A request for the xjzww platform opens a link screen;
 * otherwise a one-click login starts if the user is not already logged in. invoke sends nothing
 * back to the page. login performs the token exchange and, once the user is signed in, replies
 * with user info through a new jssdkGetUserInfo.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

public class jssdkJsLoginEntity extends JssdkInvoker {

    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        // With no data, or data equal to undefined, the platform check is skipped and the request
        // goes straight to the login step.
        if (!StringUtils.isEmpty(data) && !"undefined".equals(data)) {
            JSONObject jsonObject = JSONObject.parseObject(data);
            String where = jsonObject.getString("platform");
            if ("xjzww".equals(where)) {
                Intent intent = new Intent(context, LinkActivity.class);
                intent.putExtra("linkUrl", APPConfig.getXjZWW(context));
                intent.putExtra("title", "");
                intent.putExtra("unCanNext", true);
                AnimationUtil.setActivityAnimation(context, intent, 0);
                // Returns after opening the link screen, without checking the login state.
                return;
            }
        }
        // A user who is already logged in gets no action and no reply.
        if (!AccountUtils.isLogin(context)) {
            OneClickLoginHelper.loginWithNoDialog(context);
        }
    }

    public void login(Context context, WebView webView, String function, boolean isThird) {
        OneClickLoginHelper.getToken(context, token -> LoginRequest.getInstance(context).oneKeyLogin(token, response -> {
            try {
                JSONObject result = JSON.parseObject(response);
                // A non-zero code or a parse error ends silently, with no reply to the page.
                if (result.getIntValue("code") == 0) {
                    JSONObject jsonObject = result.getJSONObject("data");
                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject);
                    // The token is set on the shared request client before the user is saved, so
                    // later requests through that client can use it.
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    AccountUtils.saveUserInfo(context, userInfo);
                    // The reply is sent 1000 ms later on the WebView's thread. isThird chooses
                    // between the short id, avatar and nickname reply and the full user object.
                    webView.postDelayed(() -> {
                        jssdkGetUserInfo mJssdkGetUserInfo = new jssdkGetUserInfo();
                        if (isThird) {
                            mJssdkGetUserInfo.getThirdUserInfo(webView, function, context);
                        } else {
                            mJssdkGetUserInfo.getUserInfo(webView, function, context);
                        }
                    }, 1000);
                }
            } catch (Exception ignored) {
            }
        }));
    }
}
