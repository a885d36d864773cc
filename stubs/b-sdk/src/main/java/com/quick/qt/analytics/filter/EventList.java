// Stand-in for the QuickTracking analytics SDK (com.quick.qt.analytics): an event-id list kept under a config key.
package com.quick.qt.analytics.filter;

public abstract class EventList {
    protected String mEventList;

    public EventList(String confKey, String logTag) {
    }

    protected abstract void eventListChange();

    public abstract boolean matchHit(String eventId);

    public abstract void setMD5ClearFlag(boolean md5ClearFlag);
}
