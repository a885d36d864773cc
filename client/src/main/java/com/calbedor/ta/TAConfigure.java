package com.calbedor.ta;

public class TAConfigure {
    private final String mAppKey;
    private final long mMpId;
    private boolean mDebugable;
    private boolean mAsQuitWhenStackEmpty = true;
    private int mMaximumCachedBeforeSend = 20;

    public TAConfigure(String appKey, long mpId) {
        mAppKey = appKey;
        mMpId = mpId;
    }

    public String appKey() {
        return mAppKey;
    }

    public long mpId() {
        return mMpId;
    }

    public boolean debugable() {
        return mDebugable;
    }

    /**
     * In debug mode every event is uploaded at once and developer logs are on.
     */
    public TAConfigure debugable(boolean debugable) {
        mDebugable = debugable;
        return this;
    }

    /**
     * Whether closing the last screen ends the startup, so the next launch counts as a new one.
     */
    public boolean asQuitWhenStackEmpty() {
        return mAsQuitWhenStackEmpty;
    }

    /**
     * How many events are kept before an upload starts.
     */
    public int maximumCachedBeforeSend() {
        return mMaximumCachedBeforeSend;
    }
}
