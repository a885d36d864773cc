package com.drabetro.client.event;

/**
 * Playback progress of the floating speech player for postId, in milliseconds.
 */
public class AudiosXfProgressEvent {
    public String postId;
    public int position;
    public int duration;

    public AudiosXfProgressEvent(String postId, int position, int duration) {
        this.postId = postId;
        this.position = position;
        this.duration = duration;
    }
}
