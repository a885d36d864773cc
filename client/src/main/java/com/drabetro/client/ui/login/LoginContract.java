package com.drabetro.client.ui.login;

import com.drabetro.client.base.IBaseView;

/**
 * Results of the login screens' requests; reason is the server's message.
 */
public class LoginContract {

    public interface ILoginView extends IBaseView {
        void sendSMSCode(boolean success, String reason);

        void phoneLogin(boolean success, String reason);

        void passwordLogin(boolean success, String reason);

        /**
         * errorType is the server's code, e.g. 20037 when the phone is bound to another account.
         */
        void bindMobileResult(boolean success, int errorType, String reason);

        void findPasswordResult(boolean success, String reason);

        void cancelAccountResult(boolean success, String reason);
    }
}
