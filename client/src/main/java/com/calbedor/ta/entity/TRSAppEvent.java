package com.calbedor.ta.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * An app-level event: bas_startup, bas_resume or bas_suspend.
 */
public class TRSAppEvent {
    private final String mType;
    private final TRSLaunchMode mLaunchMode;
    private final String mSession;
    private final long mTimeStamp;
    private final String mPageName;
    private final long mDuration;

    /**
     * @param session  the pv string of the startup the event belongs to
     * @param duration ms spent in the foreground, -1 when it does not apply
     */
    public TRSAppEvent(String type, TRSLaunchMode launchMode, String session, long timeStamp, String pageName, long duration) {
        mType = type;
        mLaunchMode = launchMode;
        mSession = session;
        mTimeStamp = timeStamp;
        mPageName = pageName;
        mDuration = duration;
    }

    public String type() {
        return mType;
    }

    public TRSLaunchMode launchMode() {
        return mLaunchMode;
    }

    public String session() {
        return mSession;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("e_key", mType);
        map.put("e_lm", mLaunchMode == null ? TRSLaunchMode.DEFAULT.name() : mLaunchMode.name());
        map.put("e_pv", mSession);
        map.put("e_vt", mTimeStamp);
        map.put("e_pn", mPageName);
        if (mDuration >= 0) {
            map.put("e_dur", mDuration);
        }
        return map;
    }
}
