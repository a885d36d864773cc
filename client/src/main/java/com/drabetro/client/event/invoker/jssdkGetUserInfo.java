/*
 * Answers a web page's request for the current user. It can first look up whether the user follows
 * a given account. It then fetches the account from the server and sends the page a user object
 * with added token, device, location and theme values. If the account request fails or returns a
 * non-zero code, the same keys are built from the locally stored user instead. getThirdUserInfo is
 * a separate, smaller reply that carries only the id, avatar and nickname.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.data.model.ZWWLoginMeta;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

public class jssdkGetUserInfo extends JssdkInvoker {
    /**
     * Holds the callback name from the last invoke on this instance. getUserInfo falls back to it
     * when it is called with an empty name.
     */
    public String callback;

    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        this.callback = callback;
        String id = "";
        try {
            // Data that is undefined or not valid JSON leaves id empty, which skips the follow
            // lookup.
            if (!StringUtils.isEmpty(data) && !"undefined".equals(data)) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                if (jsonObject != null)
                    id = jsonObject.getString("mp_user_id");
            }
        } catch (Exception ignored) {
        }
        if (StringUtils.isEmpty(id))
            getUserInfo(webView, callback, context);
        else
            BlogRequest.getInstance(context).isFollowed(id, response -> {
                try {
                    JSONObject responseObj = JSONObject.parseObject(response);
                    if (responseObj.getIntValue("code") == 0) {
                        boolean is_follow = responseObj.getJSONObject("data").getBooleanValue("is_follow");
                        getUserInfo(webView, callback, context, is_follow);
                    } else {
                        getUserInfo(webView, callback, context, false);
                    }
                } catch (Exception e) {
                    getUserInfo(webView, callback, context, false);
                }
            });

    }

    public void getUserInfo(WebView webView, String callback, Context context) {
        getUserInfo(webView, callback, context, false);
    }

    public void getUserInfo(WebView webView, String callback, Context context, boolean is_follow) {
        // Lets a caller pass an empty name and reuse the callback stored by invoke on this same
        // instance.
        if (TextUtils.isEmpty(callback)) {
            callback = this.callback;
        }
        String finalCallback = callback;
        CloudBlobRequest request = CloudBlobRequest.getInstance();
        String api_account = "/peony/v1/account/";
        // The path ends with the stored user id; for example, id 42 gives /peony/v1/account/42.
        api_account = api_account + AccountUtils.getUserId(context);
        Params params = new Params();
        CmsSubscriber subscriber = new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject.getIntValue("code") == 0) {
                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                        UserInfo userInfo = UserInfo.userFromJSON(jsonObject_data);
                        // Refreshes the locally stored user before replying, so later local
                        // fallbacks see the server's data.
                        AccountUtils.refreshUserInfo(context, userInfo);
                        // The signature is HTML-escaped, so text such as a<b reaches the page as
                        // a&lt;b.
                        jsonObject_data.put("sign", StringUtils.isEmpty(userInfo.sign) ? "" : TextUtils.htmlEncode(userInfo.sign));
                        jsonObject_data.put("user_id", userInfo.userId);
                        // The stored token is used when the server's copy is empty.
                        jsonObject_data.put("token", !TextUtils.isEmpty(userInfo.token) ? userInfo.token : AccountUtils.getToken(context));
                        jsonObject_data.put("refresh_token", userInfo.refreshToken);
                        jsonObject_data.put("xjzww_token", jssdkGetUserInfo.this.getXZZToken(context));
                        // The status bar height is converted from pixels to dp.
                        jsonObject_data.put("statusBarHeight", DeviceUtils.px2dip(context, StatusBarHelper.getStatusBarHeight(context)));
                        jsonObject_data.put("device_id", DeviceUtils.getDeviceId(context));
                        jsonObject_data.put("mp_user_id", userInfo.mpUserId);
                        jsonObject_data.put("mp_status", userInfo.mpStatus);
                        // state repeats mp_status under a second key.
                        jsonObject_data.put("state", userInfo.mpStatus);
                        jsonObject_data.put("area_code", LocationHelper.getInstance().getLocationInfo().getCityCode());
                        jsonObject_data.put("theme_color", AppData.getThemeColor(context));
                        jsonObject_data.put("brandIcon", AppData.getBrandIcon(context));
                        jsonObject_data.put("is_follow", is_follow);
                        jsonObject_data.put("language_code", LanguageUtils.getLanguage(context));
                        String userInfoStr = JSONObject.toJSONString(jsonObject_data);
                        jssdkGetUserInfo.this.callback(webView, finalCallback, userInfoStr);
                    } else {
                        // A non-zero code falls back to the stored user, which keeps the reply's
                        // keys the same as on the success path.
                        String userInfoStr = jssdkGetUserInfo.this.getUserInfoJsonString(context, is_follow);
                        jssdkGetUserInfo.this.callback(webView, finalCallback, userInfoStr);
                    }
                } catch (Exception e) {
                    String userInfoStr = jssdkGetUserInfo.this.getUserInfoJsonString(context, is_follow);
                    jssdkGetUserInfo.this.callback(webView, finalCallback, userInfoStr);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure takes the same stored-user fallback as a non-zero code or a
                // parse error.
                String userInfoStr = jssdkGetUserInfo.this.getUserInfoJsonString(context, is_follow);
                jssdkGetUserInfo.this.callback(webView, finalCallback, userInfoStr);
            }
        };
        request.getData(api_account, params, String.class, subscriber);
    }

    /**
     * Returns an empty string unless the stored login record, its parsed meta and its token object
     * all exist.
     */
    public String getXZZToken(Context context) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        String token = "";
        String zwwLoginMetaStr = helper.getKeyStringValue("xjzww_user_info", "");
        if (!StringUtils.isEmpty(zwwLoginMetaStr)) {
            JSONObject jsonObject = JSON.parseObject(zwwLoginMetaStr);
            if (jsonObject != null) {
                ZWWLoginMeta xjzwwMeta = ZWWLoginMeta.createZWWLoginMetaFromJson(jsonObject);
                if (xjzwwMeta != null && xjzwwMeta.zwwLoginToken != null) {
                    token = xjzwwMeta.zwwLoginToken.token;
                }
            }
        }
        return token;
    }

    public String getUserInfoJsonString(Context context, boolean is_follow) {
        // An empty string is what callback receives when there is no context or no stored user.
        if (context == null) return "";
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        if (userInfo == null) return "";
        String userInfoStr = AccountUtils.getUserInfoJson(context);
        // Starts from the stored user JSON and adds or overwrites the same keys as the server
        // path.
        JSONObject o = JSONObject.parseObject(userInfoStr);
        o.put("user_id", userInfo.userId);
        o.put("sign", StringUtils.isEmpty(userInfo.sign) ? "" : TextUtils.htmlEncode(userInfo.sign));
        o.put("token", !TextUtils.isEmpty(userInfo.token) ? userInfo.token : AccountUtils.getToken(context));
        o.put("refresh_token", userInfo.refreshToken);
        o.put("xjzww_token", getXZZToken(context));
        o.put("statusBarHeight", DeviceUtils.px2dip(context, StatusBarHelper.getStatusBarHeight(context)));
        o.put("device_id", DeviceUtils.getDeviceId(context));
        o.put("mp_user_id", userInfo.mpUserId);
        o.put("mp_status", userInfo.mpStatus);
        o.put("state", userInfo.mpStatus);
        o.put("area_code", LocationHelper.getInstance().getLocationInfo().getCityCode());
        o.put("theme_color", AppData.getThemeColor(context));
        o.put("brandIcon", AppData.getBrandIcon(context));
        o.put("is_follow", is_follow);
        o.put("language_code", LanguageUtils.getLanguage(context));
        return JSONObject.toJSONString(o);
    }


    /**
     * The whole result, with its own code of 0 or -1, becomes the data passed to callback, which
     * wraps it again with an outer code of 0. The page must read the inner code to tell whether
     * the user is logged in. A logged-out user gets only code -1 and no user fields.
     */
    public void getThirdUserInfo(WebView webView, String function, Context mContext) {
        try {
            UserInfo userInfo = AccountUtils.getUserInfo(mContext);
            JSONObject userInfoResult = new JSONObject();
            JSONObject dataObject = new JSONObject();
            if (AccountUtils.isLogin(mContext)) {
                dataObject.put("uid", userInfo.userId);
                dataObject.put("avatar", userInfo.avatar);
                dataObject.put("nickname", userInfo.alias);
                userInfoResult.put("code", 0);
                userInfoResult.put("data", dataObject);
            } else {
                userInfoResult.put("code", -1);
            }
            callback(webView, function, JSONObject.toJSONString(userInfoResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
