/*
 * Start-screen presenter built on the MainRequest singleton and LoginRequest. Each method sends an
 * asynchronous request whose callback parses the response with fastjson, checks its "code" field
 * and reports to the attached view. attachView sets the view and detachView clears it; every
 * result callback returns early when it is null, so responses arriving after detach are dropped.
 * Code 0 means success, and getMenuList also handles 401 by storing a refreshed token and
 * retrying.
 */
package com.drabetro.client.ui.start;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.StartAdEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.config.TokenEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StartPresenter implements StartContract.IStartPresenter {
    private Context context;
    private MainRequest request;

    public StartPresenter(Context context) {
        this.context = context;
        this.request = MainRequest.getInstance(context);
    }

    @Override
    public void getMenuList() {
        request.getAppMenuList(result -> {
            // The view may have been detached while the request was in flight.
            if (startView == null) {
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getIntValue("code");
                if(code == 0){
                    // The factory result can be null; the view is still told true with null data.
                    MenuListEntity data = MenuListEntity.createMenuListEntityFromJson(jsonObject.getJSONObject("data"), context);
                    if(data != null){
                        // App info, personalisation, home-screen menu and task-rule settings are
                        // saved before the view is notified.
                        AppData.getInstance().saveAppInfo(context,data.appInfo);
                        AppData.getInstance().saveAppPersonalise(context, data.personaliseNav);
                        AppData.getInstance().saveHomeScreenMenuSet(context, data.appInfo);
                        AppData.getInstance().saveTaskRuleRead(context,data);
                    }
                    startView.getMenuListResult(true, data);
                }else if(401 == code){
                    //token过期需重新获取token
                    String token = jsonObject.getJSONObject("data").getString("token");
                    if(!TextUtils.isEmpty(token)){
                        UserInfo userInfo = AccountUtils.getUserInfo(context);
                        if (userInfo != null) {
                            userInfo.token = token;
                            AccountUtils.saveUserInfo(context, userInfo);
                        }
                        CloudBlobRequest.getInstance().setToken(token);
                        EventBus.getDefault().post(new TokenEvent(token));

                        getMenuList();
                    }
                } else {
                    // Any other code still reports true, with an entity whose code is set to 402.
                    MenuListEntity dataNew = new MenuListEntity();
                    dataNew.code = 402;
                    startView.getMenuListResult(true, dataNew);
                }
            } catch (Exception e) {
                // After a parse failure the view is called twice, first with a 402 entity and then
                // with null.
                MenuListEntity dataNew = new MenuListEntity();
                dataNew.code = 402;
                startView.getMenuListResult(false, dataNew);
                e.printStackTrace();
                startView.getMenuListResult(false, null);
            }
        });
    }


    @Override
    public void anonymousLogin() {
        LoginRequest loginRequest = LoginRequest.getInstance(context);
        loginRequest.anonymousLogin(result -> {
            if (startView == null) {
                return;
            }
            // Success is judged only by the raw response being non-empty.
            startView.anonymousLoginResult(!TextUtils.isEmpty(result));
        });
    }

    @Override
    public void getStartAd(int siteId, int matrixAdspaceId) {
        request.getStartAd(siteId, matrixAdspaceId, result -> {
            if (startView == null) {
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    // Only code 0 delivers an ad; other codes and exceptions fall through to the
                    // null report below.
                    startView.startAdResult(StartAdEntity.createStartAdEntityFromJson(jsonObject.getJSONObject("data")));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            startView.startAdResult(null);
        });
    }

    @Override
    public void getStartAdGroup(int siteId, int matrixAdspaceId) {
        request.getStartAdGroup(siteId, matrixAdspaceId, result -> {
            if (startView == null) {
                return;
            }
            // Failure paths of the group request report through startAdResult(null), not
            // startAdGroupResult.
            if(StringUtils.isEmpty(result)){
                startView.startAdResult(null);
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<StartAdEntity> data = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            StartAdEntity startAdEntity = StartAdEntity.createStartAdEntityFromJson(jsonArray.getJSONObject(i));
                            data.add(startAdEntity);
                        }
                    }
                    // A missing data array yields an empty list, not null.
                    startView.startAdGroupResult(data);
                    return;
                }
            } catch (Exception e) {
                // After an exception, startAdResult(null) is called here once and the callback
                // returns.
                startView.startAdResult(null);
                e.printStackTrace();
                return;
            }
            startView.startAdResult(null);
        });
    }

    @Override
    public void getAgreement() {
        request.getAgreement(new MainRequest.MainCallback() {
            @Override
            public void onResult(String result) {
                if (startView == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getIntValue("code");
                    if (code == 0) {
                        // The same pattern as the start ad: code 0 delivers the parsed agreement,
                        // and anything else ends in null.
                        startView.getAgreementResult(AgreementEntity.createAgreementEntityFromJson(jsonObject.getJSONObject("data")));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startView.getAgreementResult(null);
            }
        });
    }


    @Override
    public void getIPLocation() {
        request.getIPLocation();
    }

    /**
     * Read from every request callback and written only by attachView and detachView.
     */
    private StartContract.IStartView startView;

    @Override
    public void attachView(StartContract.IStartView view) {
        startView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        startView = null;
    }

}
