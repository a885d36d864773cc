package com.drabetro.client.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Sign-in requests. Logins post to /peony/v1/auth with a "type": "anonymous" for the device's
 * guest account, "one_key" for the carrier's one-click token. Callbacks get the raw answer, or the
 * failure message; anonymousLogin's gets the new token, or "" when it failed.
 */
public class LoginRequest {

    public interface LoginCallback extends CmsSubscriber.ResultCallback {
    }

    private Context context;
    private static LoginRequest INSTANCE;

    private LoginRequest(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton; the context from the first call is the one kept.
     */
    public static LoginRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LoginRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    private void post(String path, JSONObject json, LoginCallback callback) {
        CloudBlobRequest.getInstance().postJsonData(path, json.toJSONString(), String.class, CmsSubscriber.forward(context, callback));
    }

    /**
     * 匿名登录: on success the guest account is stored and its token used for every request.
     */
    public void anonymousLogin(final LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("type", "anonymous");
        json.put("device_id", DeviceUtils.getDeviceId(context));
        post(APIConfig.API_SEND_SMS_AUTH, json, result -> {
            String token = "";
            try {
                JSONObject answer = JSON.parseObject(result);
                if (answer.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(answer.getJSONObject("data"));
                    AccountUtils.saveUserInfo(context, userInfo);
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    token = userInfo.token;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onResult(TextUtils.isEmpty(token) ? "" : token);
            }
        });
    }

    /**
     * 一键登录
     *
     * @param token the carrier's one-click login token
     */
    public void oneKeyLogin(String token, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("type", "one_key");
        json.put("token", token);
        post(APIConfig.API_SEND_SMS_AUTH, json, callback);
    }

    /**
     * 第三方登录; code 20018 means the account has no phone number bound yet.
     */
    public void thirdLogin(String openId, String sex, String nickName, String avatar, String platform, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("open_id", openId);
        json.put("sex", sex);
        json.put("alias", nickName);
        json.put("avatar", avatar);
        json.put("platform", platform);
        post(APIConfig.API_SYSTEM_THIRD_LOGIN, json, callback);
    }

    /**
     * 发送验证码
     *
     * @param type what the code is for, e.g. 6 to verify the phone number
     */
    public void sendSMSCode(int type, String phone, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("phone", phone);
        post(APIConfig.API_SEND_SMS_CODE, json, callback);
    }


    /**
     * 验证码登录
     */
    public void phoneLogin(String phone, String code, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("type", "sms");
        json.put("phone", phone);
        json.put("code", code);
        post(APIConfig.API_SEND_SMS_AUTH, json, callback);
    }

    /**
     * 密码登录
     */
    public void passwordLogin(String phone, String password, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("type", "password");
        json.put("phone", phone);
        json.put("password", password);
        post(APIConfig.API_SEND_SMS_AUTH, json, callback);
    }

    /**
     * 绑定手机号 of a third-party account
     *
     * @param operator 0 bind, 1 unbind, 2 move the number over from the account it is bound to, 10 login
     */
    public void bindMobile(String phone, String platform, int operator, String code, String openId, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("platform", platform);
        json.put("operator", operator);
        json.put("code", code);
        json.put("open_id", openId);
        post(APIConfig.API_BIND_PHONE, json, callback);
    }

    /**
     * 找回密码: sets a new password with a code sent to the phone.
     */
    public void findPassword(String phone, String code, String password, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("code", code);
        json.put("password", password);
        post(APIConfig.API_CHANGE_PASSWORD, json, callback);
    }

    /**
     * 注销账号
     */
    public void cancelAccount(String password, String code, LoginCallback callback) {
        JSONObject json = new JSONObject();
        json.put("password", password);
        json.put("code", code);
        post(APIConfig.API_CANCEL_ACCOUNT, json, callback);
    }

    /**
     * Reloads the signed-in user's record and merges it into the stored one.
     */
    public void getUserInfo(final LoginCallback callback) {
        CloudBlobRequest.getInstance().getData(APIConfig.API_ACCOUNT + "/" + AccountUtils.getUserId(context), new Params(), String.class, CmsSubscriber.forward(context, result -> {
            JSONObject data = CmsSubscriber.data(result);
            if (data != null) {
                AccountUtils.refreshUserInfo(context, UserInfo.userFromJSON(data));
            }
            if (callback != null) {
                callback.onResult(result);
            }
        }));
    }
}
