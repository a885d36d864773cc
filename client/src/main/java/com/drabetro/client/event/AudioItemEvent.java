package com.drabetro.client.event;

/**
 * Tells the audio list to refresh its item states.
 */
public class AudioItemEvent {
    public int type;

    public AudioItemEvent(int type) {
        this.type = type;
    }
}
