package com.drabetro.client.ui.mine;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.PersonalCenterRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the mine page: refreshes the signed-in user's record and signs in with the
 * carrier's one-click login. Results after detachView are dropped.
 */
public class MinePresent<V extends MineContract.IMineView> extends BasePresenter<MineContract.IMineView> implements MineContract.IMinePresent {

    public MinePresent(Context context) {
        super(context);
    }

    /**
     * The stored user is refreshed on code 0; the view gets the new record, or null.
     */
    @Override
    public void getUserInfo() {
        PersonalCenterRequest.getInstance(context).getUserInfo(result -> {
            if (view == null) {
                return;
            }
            UserInfo userInfo = null;
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 0) {
                    userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    AccountUtils.refreshUserInfo(context, userInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.getUserInfoResult(userInfo);
        });
    }

    /**
     * A successful login stores the user, uses its token and posts LoginEvent(true) before the
     * view hears of it.
     */
    @Override
    public void oneClickLogin() {
        OneClickLoginHelper.getToken(context, token -> LoginRequest.getInstance(context).oneKeyLogin(token, response -> {
            if (view == null) {
                return;
            }
            String message = response;
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                message = jsonObject.getString("message");
                if (jsonObject.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    CloudBlobRequest.getInstance().setToken(userInfo.token);
                    AccountUtils.saveUserInfo(context, userInfo);
                    EventBus.getDefault().post(new LoginEvent(true));
                    view.oneClickLoginResult(true, message);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.oneClickLoginResult(false, message);
        }));
    }
}
