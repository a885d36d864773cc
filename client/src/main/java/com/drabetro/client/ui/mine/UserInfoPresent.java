/*
 * Presenter that connects the user-info view to PersonalCenterRequest. Each call shows loading on
 * the attached view, sends a request, and in the callback hides loading and reports a parsed
 * result. The view reference is shared state: attachView sets it and detachView clears it.
 * Callbacks that arrive while no view is attached return without doing anything, and attachView
 * must come first for loading to appear. Edit responses lead to a toast and onResult, while
 * fetched profiles are merged into the stored account info before onGetUserInfoResult.
 */
package com.drabetro.client.ui.mine;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.PersonalCenterRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.TaskTipHelper;

public class UserInfoPresent implements UserInfoContract.IUserInfoPresent<UserInfoContract.IUserInfoView> {

    /**
     * Used for string lookups, toasts and account storage, both here and inside the response
     * callbacks.
     */
    private Context context;
    private PersonalCenterRequest request;
    private UserInfoContract.IUserInfoView infoView;

    public UserInfoPresent(Context context) {
        this.context = context;
        request = PersonalCenterRequest.getInstance(context);
    }

    @Override
    public void editUserinfo(String sign, String alias, String mp_user, String avatar, String mobile) {
        if (infoView != null) {
            infoView.showLoading();
        }
        // The callback's failure path uses the default modify_fail text for a non-zero code, for
        // an exception, or when parsing never reaches the success branch.
        request.editUserInfo(sign, alias, mp_user, avatar, mobile, (response) -> {
            if (infoView == null) return;
            infoView.hideLoading();
            String message = context.getString(R.string.modify_fail);
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                // Only a code of 0 counts as success, and it returns early so the failure toast
                // below is skipped.
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Stays false unless a data object is present and carries review_enable.
                    boolean review = false;
                    if (data != null) {
                        message = data.getString("message");
                        review = data.getBooleanValue("review_enable");
                        // Receives the whole raw response, not just the data object.
                        TaskTipHelper.TaskResult(context,response);
                    }
                    CustomToastUtils.show(context, message);
                    infoView.onResult(true, review);
                    return;
                }
            } catch (Exception e) {
            }
            CustomToastUtils.show(context, message);
            infoView.onResult(false, false);
        });
    }

    @Override
    public void getUserinfo() {
        if (infoView != null) {
            infoView.showLoading();
        }
        request.getUserInfo((response) -> {
            if (infoView == null) return;
            infoView.hideLoading();
            try {
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {

                    UserInfo userInfo = UserInfo.userFromJSON(jsonObject.getJSONObject("data"));
                    // Only the fields listed are copied onto the stored info, so its other fields
                    // keep their stored values. The view gets this merged object, while
                    // refreshUserInfo is passed the freshly parsed one.
                    UserInfo oldInfo = AccountUtils.getUserInfo(context);
                    oldInfo.sign = userInfo.sign;
                    oldInfo.alias = userInfo.alias;
                    oldInfo.mpUserId = userInfo.mpUserId;
                    oldInfo.avatar = userInfo.avatar;
                    oldInfo.is_expired = userInfo.is_expired;
                    oldInfo.is_close = userInfo.is_close;
                    oldInfo.mpStatus = userInfo.mpStatus;
                    oldInfo.tel = userInfo.tel;
                    AccountUtils.refreshUserInfo(context, userInfo);
                    infoView.onGetUserInfoResult(oldInfo);
                } else {
                    infoView.onGetUserInfoResult(null);
                }
            } catch (Exception e) {
                infoView.onGetUserInfoResult(null);
            }
        });
    }

    @Override
    public void attachView(UserInfoContract.IUserInfoView iUserInfoView) {
        this.infoView = iUserInfoView;
    }

    @Override
    public void detachView(LifecycleOwner lifecycleOwner) {
        this.infoView = null;
    }
}
