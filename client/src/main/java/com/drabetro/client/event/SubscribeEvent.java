package com.drabetro.client.event;

/**
 * An album (id) was subscribed or unsubscribed.
 */
public class SubscribeEvent {
    public String id;
    public boolean isSubscribe;

    public SubscribeEvent(String id, boolean isSubscribe) {
        this.id = id;
        this.isSubscribe = isSubscribe;
    }
}
