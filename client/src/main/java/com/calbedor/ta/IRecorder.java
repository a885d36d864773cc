/*
 * Recording calls the app makes: page starts and ends, custom events by code, and account logins
 * and logouts with the account involved.
 */
package com.calbedor.ta;

import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSUserAccount;

import java.util.Map;

/**
 * What the app records through TAController.getRecorder().
 */
public interface IRecorder {

    void onPageStart(String pageName);

    void onPageEnd(String pageName, Map<String, Object> params);

    void onEvent(String eventCode, Map<String, Object> event);

    void onEvent(TRSAccountEventType accountEventType, TRSUserAccount userAccount);
}
