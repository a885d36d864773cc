package com.drabetro.client.event;

/**
 * A content (id) was collected or uncollected.
 */
public class CollectEvent {
    public String id;
    public boolean isCollect;

    public CollectEvent(String id, boolean isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }
}
