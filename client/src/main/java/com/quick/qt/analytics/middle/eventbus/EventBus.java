/*
 * Keeps a process-wide registry that maps string tags to lists of Subscription callbacks and calls
 * them synchronously on the posting thread. Callers register a callback under a tag; post(tag,
 * data) then calls notify on each callback registered for that tag, in registration order.
 * unRegister empties a tag's list but leaves the tag key in place.
 */
package com.quick.qt.analytics.middle.eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static EventBus sEventBus;

    // key: tag value:subscription list
    private final Map<String, CopyOnWriteArrayList<Subscription>> mSubscriberMap = new ConcurrentHashMap<>();

    public static EventBus getInstance() {
        if (sEventBus == null) {
            synchronized (EventBus.class) {
                if (sEventBus == null) {
                    sEventBus = new EventBus();
                }
            }
        }
        return sEventBus;
    }

    /**
     * Duplicates are not checked, so a Subscription registered twice under one tag is notified
     * twice per post. A null subscription is ignored, while a null tag makes ConcurrentHashMap
     * throw.
     */
    public synchronized void register(String tag, Subscription subscription) {
        if (subscription == null) {
            return;
        }

        if (mSubscriberMap.containsKey(tag)) {
            CopyOnWriteArrayList<Subscription> subscriptions = mSubscriberMap.get(tag);
            subscriptions.add(subscription);
        } else {
            CopyOnWriteArrayList<Subscription> subscriptions =
                    new CopyOnWriteArrayList<>();
            subscriptions.add(subscription);
            mSubscriberMap.put(tag, subscriptions);
        }
    }

    public void clear() {
        mSubscriberMap.clear();
    }

    public void unRegister(String tag) {
        if (mSubscriberMap.containsKey(tag)) {
            CopyOnWriteArrayList<Subscription> subscriptions = mSubscriberMap.get(tag);
            subscriptions.clear();
        }
    }

    /**
     * A tag with no list, or an emptied one, gets nothing. An exception from one callback leaves
     * post and skips the callbacks after it. The loop walks a CopyOnWriteArrayList snapshot, so
     * callbacks added during delivery are first reached on the next post.
     */
    public void post(String tag, Object data) {
        if (mSubscriberMap.containsKey(tag)) {
            CopyOnWriteArrayList<Subscription> subscriptions = mSubscriberMap.get(tag);
            for (Subscription subscription : subscriptions) {
                subscription.notify(data);
            }
        }
    }

    private boolean checkType(Subscription subscription, Object data) {
        try {
            subscription.getClass().getDeclaredMethod("notify", data.getClass());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
