package com.drabetro.client.event;

/**
 * Tells the TV channel list to refresh.
 */
public class TvItemEvent {
    public int type;

    public TvItemEvent(int type) {
        this.type = type;
    }
}
