/*
 * The presenter loads the user record and performs one-click login. The view receives the record,
 * the login outcome with its message, and dark-mode changes.
 */
package com.drabetro.client.ui.mine;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.UserInfo;

/**
 * Requests of the mine page and their results.
 */
public class MineContract {
    public interface IMinePresent extends IBasePresenter<IMineView> {
        void getUserInfo();

        void oneClickLogin();
    }

    public interface IMineView extends IBaseView {
        void getUserInfoResult(UserInfo userInfo);

        void oneClickLoginResult(boolean success, String msg);

        void changeModeResult(boolean isDarkMode);
    }
}
