/*
 * Decides whether an event id passes a configured event list. An empty list lets every id through.
 * Otherwise a matcher built from the list answers each query, guarded by a private lock, and it is
 * rebuilt whenever the list changes.
 */
package com.quick.qt.analytics.filter;

import android.text.TextUtils;

import com.quick.qt.analytics.AnalyticsConfig;

public class EventListFilter extends EventList {

    @Override
    protected void eventListChange() {
        // An empty list keeps the old matcher, but matchHit checks emptiness first and never
        // reaches it.
        if (TextUtils.isEmpty(mEventList)) {
            return;
        }
        synchronized (lock) {
            matcher = null;
            matcher = new EventListMatcher(true, mEventList);
        }
    }

    @Override
    public boolean matchHit(String eventId) {
        if (TextUtils.isEmpty(mEventList)) {
            return true;
        }
        synchronized (lock) {
            if (matcher == null) {
                matcher = new EventListMatcher(true, mEventList);
            }
            return matcher.matches(eventId);
        }
    }

    @Override
    public void setMD5ClearFlag(boolean md5ClearFlag) {
        AnalyticsConfig.CLEAR_EKV_WL = md5ClearFlag;
    }


    public EventListFilter(String confKey, String logTag) {
        super(confKey, logTag);
    }

    private EventListMatcher matcher;
    private Object lock = new Object();
}
