/*
 * Connects the main screen to two network requests. The update check pushes its parsed result to
 * the attached view and records install and launch statistics keyed by the returned track id. The
 * user-info refresh writes to the stored account without touching the view. The view is held only
 * between attachView and detachView, and update responses that arrive while it is null are
 * dropped.
 */
package com.drabetro.client.ui.main;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.PersonalCenterRequest;
import com.drabetro.client.data.model.UpdateEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.common.SharedPreferencesHelper;

public class MainPresenter implements MainContract.IMainPresenter {
    /**
     * Null until attachView and again after detachView; the update callback checks it because the
     * response can arrive after the screen is gone.
     */
    private MainContract.IMainView mainView;
    private Context context;
    private MainRequest request;

    public MainPresenter(Context context) {
        this.context = context;
        request = MainRequest.getInstance(context);
    }

    @Override
    public void checkoutUpdate(String guidByDatabase) {
        request.getUpdateApkInfo(guidByDatabase, new MainRequest.MainCallback() {
            @Override
            public void onResult(String result) {
                // Returning here also skips saving the track id and both statistics events, so
                // they are recorded only while a view is attached.
                if (null == mainView) {
                    return;
                }
                try {
                    JSONObject object = JSON.parseObject(result);
                    if (object.getIntValue("code") == 0) {
                        UpdateEntity entity = UpdateEntity.createUpdateEntityFromJson(object.getJSONObject("data"));
                        mainView.checkoutUpdateResult(entity);
                        SharedPreferencesHelper.getInstance(context).saveKey("using_tracker_id", entity.trackId);
                        //保存第一次安装埋点
                        boolean app_install = SharedPreferencesHelper.getInstance(context)
                                .getKeyBooleanValue("app_install", false);
                        // The "app_install" flag is written only after the install event is sent,
                        // so that event goes out once for as long as the preference survives;
                        // clearing app data would send it again.
                        if (!app_install) {
                            StatisticalUtils.getInstance().StatisticalTJ(context,
                                    StatisticalUtils.STATISTICAL_INSTALL, entity.trackId);
                            SharedPreferencesHelper.getInstance(context).saveKey("app_install", true);
                        }
                        //每次启动都要埋一次埋点
                        StatisticalUtils.getInstance().StatisticalTJ(context,
                                StatisticalUtils.STATISTICAL_LAUNCH, entity.trackId);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on a non-zero code or on an exception in the block above; in both cases
                // the view is given null instead of an entity.
                mainView.checkoutUpdateResult(null);
            }
        });
    }

    @Override
    public void refreshUserInfo() {
        // This path does not depend on mainView, because the result only updates the stored
        // account and is still processed after detachView.
        PersonalCenterRequest.getInstance(context).getUserInfo(result -> {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                // Any code other than 0 leaves the stored account unchanged; exceptions are only
                // printed.
                if (jsonObject.getIntValue("code") == 0) {
                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    UserInfo oldUserInfo = AccountUtils.getUserInfo(context);
                    oldUserInfo.sign = userInfo.sign;
                    oldUserInfo.alias = userInfo.alias;
                    oldUserInfo.mpUserId = userInfo.mpUserId;
                    oldUserInfo.avatar = userInfo.avatar;
                    oldUserInfo.tel = userInfo.tel;
                    AccountUtils.refreshUserInfo(context, userInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void attachView(MainContract.IMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        // The owner argument is ignored. Clearing the reference makes pending update callbacks
        // return early instead of touching a destroyed view.
        this.mainView = null;
    }

}
