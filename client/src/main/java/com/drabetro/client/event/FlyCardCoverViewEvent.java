package com.drabetro.client.event;

/**
 * Shows (1) or hides (0) the cover over the fly-card list.
 */
public class FlyCardCoverViewEvent {
    public int type;

    public FlyCardCoverViewEvent(int type) {
        this.type = type;
    }
}
