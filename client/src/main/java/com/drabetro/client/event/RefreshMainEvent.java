package com.drabetro.client.event;

/**
 * Starts (true) or ends (false) the news home's refresh animation.
 */
public class RefreshMainEvent {
    public boolean isRefresh;

    public RefreshMainEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
