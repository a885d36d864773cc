/*
 * Callback contract that receives each object posted under a subscribed tag.
 */
package com.quick.qt.analytics.middle.eventbus;

public interface Subscription<T> {
    void notify(T data);
}
