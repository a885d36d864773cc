/*
 * Turns recorder calls into maps and queues each one on a single-thread executor, so storage and
 * server reports run one at a time in call order. The account and location live in an immutable
 * GlobalVariable that is swapped on login, logout and location change. Each task captures the
 * snapshot current when it is queued. GlobalFactory must be initialized before the constructor,
 * which forwards the configure to its uploader.
 */
package com.calbedor.ta.proguard;

import android.content.Context;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSUserAccount;
import com.calbedor.ta.proguard.runnables.BaseStorageRunnable;
import com.calbedor.ta.proguard.runnables.CorrelationWithOtherRunnable;
import com.calbedor.ta.proguard.runnables.SendDeviceIdRunnable;
import com.calbedor.ta.proguard.runnables.SendWMDeviceIdRunnable;
import com.calbedor.ta.proguard.utils.UserAccountPersistence;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs all storing and reporting on one worker thread, in the order the events came. Each event
 * keeps the account and location of the moment it was dispatched.
 */
public class TaDataDispatcher implements IDataDispatcher {
    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private volatile GlobalVariable mGlobalVariable;

    public TaDataDispatcher(Context context, TAConfigure configure) {
        mContext = context.getApplicationContext();
        // Starts from the saved account, so events after a restart keep the signed-in user. The
        // location starts at 0,0, which GlobalVariable.put leaves out.
        mGlobalVariable = new GlobalVariable(UserAccountPersistence.load(mContext), 0, 0);
        onConfigureChanged(configure);
    }

    private void store(final Map<String, Object> event) {
        // mGlobalVariable is read here, on the caller's thread, not when the task runs.
        mExecutor.execute(new BaseStorageRunnable(mGlobalVariable) {
            @Override
            protected Map<String, Object> data(GlobalVariable globalVariable) {
                return event;
            }
        });
    }

    @Override
    public void onConfigureChanged(TAConfigure configure) {
        GlobalFactory.getDataUpload().onConfigureChanged(configure);
    }

    @Override
    public synchronized void onLatLngChanged(double lat, double lng) {
        // Synchronized with dispatchUserAccountEventData, so a location update and a login can't
        // both build from the old snapshot and lose one change.
        mGlobalVariable = new GlobalVariable(mGlobalVariable.mAccount, lat, lng);
    }

    @Override
    public void dispatchAppEventData(TRSAppEvent event) {
        store(event.toMap());
    }

    @Override
    public void dispatchConfigureData(TAConfigure configure) {
        Map<String, Object> event = new HashMap<>();
        event.put("e_key", "bas_configure");
        event.put("debug", configure.debugable());
        event.put("maxCached", configure.maximumCachedBeforeSend());
        store(event);
    }

    @Override
    public void dispatchPageEventData(TaPageEventData data) {
        store(data.data());
    }

    @Override
    public void dispatchPageEventData(TaPageEventData data, long durationInMs) {
        // This writes into the data object's own map, so the object keeps e_dur afterwards.
        data.data().put("e_dur", durationInMs);
        store(data.data());
    }

    /**
     * A login is recorded under the new account, a logout still under the one leaving.
     */
    @Override
    public synchronized void dispatchUserAccountEventData(TRSAccountEventType accountEventType, TRSUserAccount userAccount) {
        GlobalVariable gv = mGlobalVariable;
        Map<String, Object> event = new HashMap<>();
        event.put("e_key", accountEventType == TRSAccountEventType.LOGIN ? "bas_login" : "bas_logout");
        // The snapshot is swapped before store, so the queued login event captures the new
        // account.
        if (accountEventType == TRSAccountEventType.LOGIN) {
            UserAccountPersistence.save(mContext, userAccount);
            mGlobalVariable = new GlobalVariable(userAccount, gv.mLat, gv.mLng);
            store(event);
        } else {
            // store runs before the swap, so the logout event captures the account that is
            // leaving.
            store(event);
            UserAccountPersistence.clear(mContext);
            mGlobalVariable = new GlobalVariable(null, gv.mLat, gv.mLng);
        }
    }

    @Override
    public void dispatchCorrelationWithOthers(String selfDeviceId, String relative, Map<String, String> extras) {
        mExecutor.execute(new CorrelationWithOtherRunnable(selfDeviceId, relative, extras));
    }

    /**
     * Reported as a change from the id sent last in this process.
     */
    @Override
    public void dispatchSelfDeviceId(String deviceId, String deviceType) {
        // The old id is read when the report is queued, on the caller's thread, not when it runs.
        mExecutor.execute(new SendDeviceIdRunnable(SendDeviceIdRunnable.mDeviceId, deviceId));
    }

    @Override
    public void dispatchWMDeviceIdChange(String deviceId, TAController.Action action) {
        mExecutor.execute(new SendWMDeviceIdRunnable(deviceId, action));
    }
}
