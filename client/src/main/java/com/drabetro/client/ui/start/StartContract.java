/*
 * Declares the start screen's presenter and view contracts. The presenter starts requests for
 * menus, anonymous login, start ads, the agreement and IP location, and results come back through
 * the view callbacks.
 */
package com.drabetro.client.ui.start;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.StartAdEntity;

import java.util.List;

public class StartContract {

    interface IStartPresenter extends IBasePresenter<IStartView> {
        void getMenuList();

        void anonymousLogin();

        void getStartAd(int siteId, int matrixAdspaceId);

        void getStartAdGroup(int siteId, int matrixAdspaceId);

        void getAgreement();

        /**
         * Has no matching view callback; nothing is reported back for this request.
         */
        void getIPLocation();
    }

    interface IStartView extends IBaseView {
        void getMenuListResult(boolean result, MenuListEntity data);

        void anonymousLoginResult(boolean result);

        void startAdResult(StartAdEntity entity);

        void getAgreementResult(AgreementEntity agreementEntity);

        void startAdGroupResult(List<StartAdEntity> list);
    }

}
