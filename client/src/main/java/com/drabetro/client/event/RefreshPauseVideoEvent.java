package com.drabetro.client.event;

/**
 * Pauses the list video while the list refreshes.
 */
public class RefreshPauseVideoEvent {
    public boolean pause;

    public RefreshPauseVideoEvent(boolean pause) {
        this.pause = pause;
    }
}
