/*
 * Callbacks by which the settings view learns whether logging out or sending an SMS code
 * succeeded, each with a message.
 */
package com.drabetro.client.ui.setting;

import com.drabetro.client.base.IBaseView;

/**
 * Results of the settings screen's requests.
 */
public class SettingContract {
    public interface SettingView extends IBaseView {
        void loginOut(boolean success, String message);

        void sendSMSCode(boolean success, String message);
    }
}
