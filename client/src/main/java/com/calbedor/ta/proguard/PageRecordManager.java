package com.calbedor.ta.proguard;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the start of each open page and the page the user came from.
 */
public class PageRecordManager {
    private final Map<String, PageInfo> mPages = new HashMap<>();
    private String mRefer;

    public static class PageInfo {
        public final String refer;
        public final long startTimeStamp;

        PageInfo(String refer, long startTimeStamp) {
            this.refer = refer;
            this.startTimeStamp = startTimeStamp;
        }
    }

    /**
     * The page started last, which is the referrer of the next one.
     */
    public synchronized String getRefer() {
        return mRefer;
    }

    public synchronized void onPageStart(String pageName) {
        mPages.put(pageName, new PageInfo(mRefer, System.currentTimeMillis()));
        mRefer = pageName;
    }

    /**
     * Null when the page was never started.
     */
    public synchronized PageInfo onPageEnd(String pageName) {
        return mPages.remove(pageName);
    }
}
