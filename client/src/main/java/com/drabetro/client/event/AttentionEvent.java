package com.drabetro.client.event;

/**
 * An account (id) was followed or unfollowed.
 */
public class AttentionEvent {
    public String id;
    public boolean isFollow;

    public AttentionEvent(String id, boolean isFollow) {
        this.id = id;
        this.isFollow = isFollow;
    }
}
