/*
 * Sends the settings screen's two requests, logout and SMS code, and passes both replies through
 * one routine. That routine hides the loading indicator and reduces the JSON reply to a success
 * flag and a message. Each public method shows loading before its request. answer hides it again
 * when the reply arrives while a view is attached.
 */
package com.drabetro.client.ui.setting;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.ctmediacloud.CloudBlobRequest;

/**
 * Presenter of the settings screen: logging out and the SMS code that starts a password change.
 * Results after detachView are dropped.
 */
public class SettingPresent extends BasePresenter<SettingContract.SettingView> {

    public SettingPresent(Context context) {
        super(context);
    }

    /**
     * Lets answer hand the parsed flag and message to whichever view callback the request belongs
     * to.
     */
    private interface Result {
        void on(boolean success, String message);
    }

    /**
     * A code of 0 means success, and fastjson's getIntValue also yields 0 when "code" is absent. A
     * reply that fails to parse reaches the view as a failure, with the raw text as its message.
     */
    private void answer(String response, Result result) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            result.on(jsonObject.getIntValue("code") == 0, jsonObject.getString("message"));
        } catch (Exception e) {
            result.on(false, response);
        }
    }

    public void sendSMSCode(int type, String phone) {
        view.showLoading();
        LoginRequest.getInstance(context).sendSMSCode(type, phone, response -> answer(response, (success, message) -> view.sendSMSCode(success, message)));
    }

    public void loginOut() {
        view.showLoading();
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_LOGIN_OUT, "{}", String.class, CmsSubscriber.forward(context, response -> answer(response, (success, message) -> view.loginOut(success, message))));
    }
}
