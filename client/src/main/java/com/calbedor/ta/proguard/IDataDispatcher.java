/*
 * The contract between the recorder and storage: each dispatch method hands over an event or a
 * device-id report. Through the listeners it inherits, configure and location changes reach it
 * too. TaDataDispatcher implements it.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSUserAccount;

import java.util.Map;

/**
 * Turns recorded events into stored data and device reports, off the caller's thread.
 */
public interface IDataDispatcher extends OnConfigureChangedListener, OnLatLngChangedListener {

    void dispatchAppEventData(TRSAppEvent event);

    void dispatchConfigureData(TAConfigure configure);

    void dispatchPageEventData(TaPageEventData data);

    /**
     * The duration is meant to end up on the stored event, as TaDataDispatcher adds it as e_dur.
     */
    void dispatchPageEventData(TaPageEventData data, long durationInMs);

    void dispatchUserAccountEventData(TRSAccountEventType accountEventType, TRSUserAccount userAccount);

    void dispatchCorrelationWithOthers(String selfDeviceId, String relative, Map<String, String> extras);

    void dispatchSelfDeviceId(String deviceId, String deviceType);

    /**
     * action is for the caller's follow-up once the server has taken the new id.
     */
    void dispatchWMDeviceIdChange(String deviceId, TAController.Action action);
}
