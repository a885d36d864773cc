/*
 * Every public request except refreshUserInfo calls showLoading on the view. It then calls the
 * matching LoginRequest method with a callback built by answer. answer hides the loading dialog,
 * parses the reply and hands success, code and reason to a Result lambda that calls the one
 * matching view method. signsIn is true only for phoneLogin, passwordLogin and bindMobile, so only
 * those store a user. refreshUserInfo passes no callback and shows no loading.
 */
package com.drabetro.client.ui.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the login screens. An answer {code, message, data} succeeds with code 0; a login
 * or binding that succeeds stores the user, uses its token and posts LoginEvent(true) before the
 * view hears of it. Results after detachView are dropped.
 */
public class LoginPresent<V extends LoginContract.ILoginView> extends BasePresenter<V> {

    public LoginPresent(Context context) {
        super(context);
    }

    /**
     * Result links the parsed answer to a single view callback. It carries the server code so
     * bindMobile can pass it on as errorType.
     */
    private interface Result {
        void on(boolean success, int code, String reason);
    }

    /**
     * Hands the parsed answer to result on the view, which is still attached; an answer that is
     * not JSON fails with itself as the reason.
     */
    private LoginRequest.LoginCallback answer(boolean signsIn, Result result) {
        return response -> {
            if (view == null) {
                return;
            }
            view.hideLoading();
            // If parsing throws, code stays -1 and success is false. For example, a reply of
            // "timeout" reaches the view as (false, -1, "timeout").
            int code = -1;
            String reason = response;
            try {
                JSONObject json = JSON.parseObject(response);
                code = json.getIntValue("code");
                // If the JSON has no message field, getString returns null and the view receives a
                // null reason.
                reason = json.getString("message");
                if (code == 0 && signsIn) {
                    UserInfo userInfo = UserInfo.userFromJSON(json.getJSONObject("data"));
                    AccountUtils.saveUserInfo(context, userInfo);
                    // The token is set before LoginEvent is posted, so anything reacting to the
                    // event already sends requests with the new user's token.
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    EventBus.getDefault().post(new LoginEvent(true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after an exception, so the view always hears a result once it has
            // been shown loading.
            result.on(code == 0, code, reason);
        };
    }

    public void sendSMSCode(int type, String phone) {
        // Each request needs an attached view, because showLoading is called on it directly.
        view.showLoading();
        LoginRequest.getInstance(context).sendSMSCode(type, phone, answer(false, (success, code, reason) -> view.sendSMSCode(success, reason)));
    }

    public void phoneLogin(String phone, String code) {
        view.showLoading();
        LoginRequest.getInstance(context).phoneLogin(phone, code, answer(true, (success, c, reason) -> view.phoneLogin(success, reason)));
    }

    public void passwordLogin(String phone, String password) {
        view.showLoading();
        LoginRequest.getInstance(context).passwordLogin(phone, password, answer(true, (success, code, reason) -> view.passwordLogin(success, reason)));
    }

    public void bindMobile(String phone, String platform, int operator, String code, String openId) {
        view.showLoading();
        // The server code goes to bindMobileResult as errorType, for example 20037 when the phone
        // is bound elsewhere.
        LoginRequest.getInstance(context).bindMobile(phone, platform, operator, code, openId, answer(true, (success, c, reason) -> view.bindMobileResult(success, c, reason)));
    }

    public void findPassword(String phone, String code, String password) {
        view.showLoading();
        LoginRequest.getInstance(context).findPassword(phone, code, password, answer(false, (success, c, reason) -> view.findPasswordResult(success, reason)));
    }

    public void cancelAccount(String password, String code) {
        view.showLoading();
        LoginRequest.getInstance(context).cancelAccount(password, code, answer(false, (success, c, reason) -> view.cancelAccountResult(success, reason)));
    }

    /**
     * Reloads the stored user's record.
     */
    public void refreshUserInfo() {
        // With a null callback, nothing from this request reaches the view.
        LoginRequest.getInstance(context).getUserInfo(null);
    }
}
