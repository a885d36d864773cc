package com.drabetro.client.ui.setting;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.ctmediacloud.CloudBlobRequest;

/**
 * Presenter of the settings screen: logging out and the SMS code that starts a password change.
 * Results after detachView are dropped.
 */
public class SettingPresent implements IBasePresenter<SettingContract.SettingView> {
    private Context context;
    private SettingContract.SettingView settingView;

    public SettingPresent(Context context) {
        this.context = context;
    }

    private interface Result {
        void on(boolean success, String message);
    }

    private void answer(String response, Result result) {
        if (settingView == null) {
            return;
        }
        settingView.hideLoading();
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            result.on(jsonObject.getIntValue("code") == 0, jsonObject.getString("message"));
        } catch (Exception e) {
            result.on(false, response);
        }
    }

    public void sendSMSCode(int type, String phone) {
        settingView.showLoading();
        LoginRequest.getInstance(context).sendSMSCode(type, phone, response -> answer(response, (success, message) -> settingView.sendSMSCode(success, message)));
    }

    public void loginOut() {
        settingView.showLoading();
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_LOGIN_OUT, "{}", String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                answer(s, (success, message) -> settingView.loginOut(success, message));
            }

            @Override
            public void onFailure(String message) {
                answer(message, (success, msg) -> settingView.loginOut(success, msg));
            }
        });
    }

    @Override
    public void attachView(SettingContract.SettingView view) {
        settingView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        settingView = null;
    }
}
