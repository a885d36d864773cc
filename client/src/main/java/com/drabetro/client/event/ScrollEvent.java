package com.drabetro.client.event;

/**
 * Whether the list is at its top.
 */
public class ScrollEvent {
    public boolean isTop;

    public ScrollEvent(boolean isTop) {
        this.isTop = isTop;
    }
}
