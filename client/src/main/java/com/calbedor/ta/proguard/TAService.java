/*
 * Routes the SDK's recording calls to a TaDataDispatcher and links them with PVManager's lifecycle
 * tracking and PageRecordManager's page timing. The constructor initializes GlobalFactory and
 * builds the dispatcher. It then creates PVManager with this service as its lifecycle listener and
 * runs the reflective activity check, whose exception aborts construction. Every recording entry
 * point returns early until startCollect has switched collection on in PVManager, and dispatcher
 * exceptions are logged rather than thrown. Page and custom events take their pv string and
 * ordinal from PVManager at the moment they are recorded.
 */
package com.calbedor.ta.proguard;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.calbedor.ta.ApplicationEventListener;
import com.calbedor.ta.IRecorder;
import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSAccountEventType;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSUserAccount;
import com.calbedor.ta.proguard.utils.DebugDeviceReporter;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

public class TAService implements LifecycleEventListener, IRecorder, OnConfigureChangedListener, OnLatLngChangedListener {
    private PageRecordManager mPageRecordManager;
    private TAConfigure mConfigure;
    private IDataDispatcher mDataDispatcher;
    private PVManager mPvManager;

    /**
     * PVManager must be created and assigned before checkActivityThreadLastActivity replays a
     * start into it; that check throws when more than one activity already exists, which fails
     * construction.
     */
    public TAService(Context context, TAConfigure configure) throws Exception {
        GlobalFactory.init(context, configure);
        this.mConfigure = configure;
        mDataDispatcher = new TaDataDispatcher(context, configure);
        mPvManager = new PVManager(context, configure.asQuitWhenStackEmpty(), this);
        mPageRecordManager = new PageRecordManager();
        mPvManager.checkActivityThreadLastActivity();

    }

    /**
     * Throws on the first unmet precondition, in this order: null context, not the main process,
     * not the main thread, null configure, empty app key, and an mpId of zero or less.
     */
    public static void checkIfCouldInitSDK(Context context, TAConfigure configure) throws Exception {
        //增加防呆验证
        if(null == context)
            throw new Exception("context == null");
        //必须在主进程中初始化
        if (!Utils.isMainProcess(context)) {
            throw new Exception("you must init SDK in main process.");
        }

        if (Thread.currentThread() != Looper.getMainLooper().getThread())
            throw new Exception("you must init SDK in main thread.");
        if(configure == null)
            throw new Exception("TAConfigure == null.");
        if(TextUtils.isEmpty(configure.appKey()))
            throw new Exception("TA appkey is empty.");
        if(configure.mpId()<=0)
            throw new Exception("TA mpId is not available.");
    }

    /**
     * False when PVManager was never assigned, which turns every entry point using this check into
     * a no-op.
     */
    private boolean isCollectEnabled() {
        return mPvManager != null && mPvManager.isCollectEnabled();
    }

    /**
     * Forwarded whether or not collection is on; the hold flag stays set in PVManager until
     * endSessionHold.
     */
    public void beginSessionHold() {
        if (mPvManager != null) {
            mPvManager.beginSessionHold();
        }
    }

    public void endSessionHold() {
        if (mPvManager != null) {
            mPvManager.endSessionHold();
        }
    }

    public TAConfigure getConfigure() {
        return mConfigure;
    }

    @Override
    public void onConfigureChanged(TAConfigure configure) {
        try {
            mConfigure = configure;
            mDataDispatcher.onConfigureChanged(configure);
        } catch (Exception e) {
            Logger.w("TAService#onConfigureChanged()", e);
        }
    }

    @Override
    public void onEvent(TRSAppEvent event) {
        if (!isCollectEnabled()) {
            return;
        }
        try {
            mDataDispatcher.dispatchAppEventData(event);
        } catch (Exception e) {
            Logger.w("TAService#onEvent(TRSAppEvent).", e);
        }
    }

    @Override
    public void onLatLngChanged(double lat, double lng) {
        if (!isCollectEnabled()) {
            Logger.w("setLocation ignored: call TAController.startCollect() first.");
            return;
        }

        try {
            mDataDispatcher.onLatLngChanged(lat, lng);
        } catch (Exception e) {
            Logger.w("TAService#onLatLngChanged()", e);
        }

    }

    @Override
    public void onPageEnd(String pageName, Map<String, Object> params) {
        if (!isCollectEnabled()) {
            return;
        }
        try {
            Logger.i("on page end: " + pageName);
            // Pairs with onPageStart through PageRecordManager; a missing start or a start stamp
            // of 0 or less drops the end apart from a log line.
            PageRecordManager.PageInfo pageInfo = mPageRecordManager.onPageEnd(pageName);
            if (pageInfo == null) {
                Logger.w("onPageEnd get a null pageInfo, " + " probably not call onPageStart() method.");
                return;
            }

            long startTimeStamp = pageInfo.startTimeStamp;
            if (startTimeStamp <= 0) {
                Logger.w("start timestamp is 0.");
                return;
            }

            // 停留时间仍然用 ms 来作为单位
            long durationInMs = System.currentTimeMillis() - startTimeStamp;
            TaPageEventData pageData = new TaPageEventData();
            pageData.refer(pageInfo.refer);
            pageData.pageName(pageName);
            pageData.code("A0010");
            pageData.extras(params);
            // Unlike the generic onEvent, no ordinal is set on page-end data.
            pageData.pv(mPvManager.pv());
            pageData.vt(startTimeStamp);
            mDataDispatcher.dispatchPageEventData(pageData, durationInMs);
        } catch (Exception e) {
            Logger.eForDeveloper("record page end error.", e);
        }
    }

    @Override
    public void onPageStart(String pageName) {
        if (!isCollectEnabled()) {
            return;
        }
        try {
            Logger.i("on page start: " + pageName);
            mPageRecordManager.onPageStart(pageName);
        } catch (Exception e) {
            Logger.eForDeveloper("record page start error.", e);
        }
    }

    /**
     * Report debug device info. Could only be invoked in main thread.
     */
    public void reportDebugDeviceInfo() {
        DebugDeviceReporter.report(mConfigure, isCollectEnabled());
    }

    public void setApplicationEventListener(ApplicationEventListener listener){
        if(mPvManager !=null){
            mPvManager.setAppEventListener(listener);
        }
    }

    public void setCorrelationWithOthers(String selfDeviceId, String relative, Map<String, String> extras) {
        if (!isCollectEnabled()) {
            Logger.w("setCorrelationWithOthers ignored: call TAController.startCollect() first.");
            return;
        }

        try {
            mDataDispatcher.dispatchCorrelationWithOthers(selfDeviceId, relative, extras);
        } catch (Exception e) {
            Logger.w("setCorrelationWithOthers()", e);
        }

    }

    public void setSelfDeviceId(String deviceId, String deviceType) {
        if (!isCollectEnabled()) {
            Logger.w("setSelfDeviceId ignored: call TAController.startCollect() first.");
            return;
        }

        try {
            mDataDispatcher.dispatchSelfDeviceId(deviceId, deviceType);
        } catch (Exception e) {
            Logger.w("setSelfDeviceId(String, String)", e);
        }

    }

    public void setWMNewDeviceId(String deviceId, TAController.Action action) {
        if (!isCollectEnabled()) {
            Logger.w("updateSMDeviceId ignored: call TAController.startCollect() first.");
            return;
        }

        try {
            mDataDispatcher.dispatchWMDeviceIdChange(deviceId, action);
        } catch (Exception e) {
            Logger.w("setSelfDeviceId(String, String)", e);
        }

    }

    /**
     * Returns false without side effects when PVManager is absent or collection is already on.
     */
    public boolean startCollect() {
        if (mPvManager == null) {
            Logger.w("TAService.startCollect() ignored: PVManager unavailable.");
            return false;
        }

        if (mPvManager.isCollectEnabled()) {
            Logger.iForDeveloper("TAService.startCollect() ignored: collect already enabled.");
            return false;
        }

        // Passing null makes PVManager use the last started activity, so a startup event goes out
        // at once when an activity is visible.
        mPvManager.enableCollect(null);

        //当数据回收可用后，把由于sdk配置产生的事件立刻发送
        try {
            // A failure here is only logged; startCollect still returns true because collection is
            // already on.
            mDataDispatcher.dispatchConfigureData(mConfigure);
        } catch (Exception e) {
            Logger.w("TAService#startCollect() dispatchConfigureData.", e);
        }
        return true;
    }

    @Override
    public void onEvent(String eventCode, Map<String, Object> event) {
        if (!isCollectEnabled()) {
            return;
        }

        try {
            if (TextUtils.isEmpty(eventCode)) {
                throw new Exception("event code is empty.");
            }
            TaPageEventData pageData = new TaPageEventData();
            pageData.extras(event);
            pageData.vt(System.currentTimeMillis());
            pageData.code(eventCode);
            pageData.pv(mPvManager.pv());
            // Takes the next ordinal for the current activity; ordinals restart at 0 whenever an
            // activity starts.
            pageData.ordinal(mPvManager.getEventOrdinalAndIncrement());

            // The "A0010" code takes the same duration-bearing dispatch path as onPageEnd, with
            // page name and duration read from the event map and the refer from PageRecordManager.
            if ("A0010".equals(eventCode)) {
                // 页面事件
                pageData.pageName(Utils.getSafeString(event, "se_pt"));
                pageData.refer(mPageRecordManager.getRefer());
                mDataDispatcher.dispatchPageEventData(pageData, pageData.getSafeLong("se_dur"));
            } else {
                // 其他事件直接提交
                mDataDispatcher.dispatchPageEventData(pageData);
            }
        } catch (Exception e) {
            Logger.eForDeveloper("MJ record event error.", e);
        }
    }

    @Override
    public void onEvent(TRSAccountEventType accountEventType, TRSUserAccount trsUserAccount) {
        if (!isCollectEnabled()) {
            return;
        }
        try {
            mDataDispatcher.dispatchUserAccountEventData(accountEventType, trsUserAccount);
        } catch (Exception e) {
            Logger.w("onEvent(TRSAccountEventType, TRSUserAccount)", e);
        }
    }
}
