package com.drabetro.client.event;

/**
 * Bottom bar background: 0 light, 1 dark (over video).
 */
public class MainBottomBgEvent {
    public int type;

    public MainBottomBgEvent(int type) {
        this.type = type;
    }
}
