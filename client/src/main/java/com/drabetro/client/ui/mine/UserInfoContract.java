/*
 * Declares the presenter and view interfaces for the profile screen: the presenter loads and edits
 * profile fields, and the view receives the loaded profile and edit outcomes.
 */
package com.drabetro.client.ui.mine;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.UserInfo;

public class UserInfoContract {
    interface IUserInfoPresent<V extends IBaseView> extends IBasePresenter<V> {
        void getUserinfo();

        void editUserinfo(String alias, String avatar, String sign, String birthday, String gender);
    }

    public interface IUserInfoView extends IBaseView {
        /**
         * result reports success; hasContent means the reply carries a review notice.
         */
        void onResult(boolean result, boolean hasContent);

        void onGetUserInfoResult(UserInfo data);
    }
}
