// Stand-in for the QuickTracking analytics SDK (com.quick.qt.analytics): matches event ids against a comma-separated list.
package com.quick.qt.analytics.filter;

import java.util.HashSet;
import java.util.Set;

public class EventListMatcher {
    private final boolean whiteList;
    private final Set<String> ids = new HashSet<>();

    public EventListMatcher(boolean whiteList, String eventList) {
        this.whiteList = whiteList;
        for (String id : eventList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
    }

    /**
     * A white list matches the listed ids, a black list every other id.
     */
    public boolean matches(String eventId) {
        return ids.contains(eventId) == whiteList;
    }
}
