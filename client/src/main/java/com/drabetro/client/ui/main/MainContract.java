package com.drabetro.client.ui.main;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.UpdateEntity;

/**
 * Requests of the main screen and their results.
 */
public class MainContract {
    public interface IMainPresenter extends IBasePresenter<IMainView> {
        /**
         * version is the app's version name.
         */
        void checkoutUpdate(String version);

        void refreshUserInfo();
    }

    public interface IMainView extends IBaseView {
        /**
         * null when there is no update information.
         */
        void checkoutUpdateResult(UpdateEntity entity);
    }
}
