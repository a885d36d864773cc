package com.drabetro.client.event;

/**
 * Playback progress of the floating player for postId, in milliseconds.
 */
public class AudioDetailProgressEvent {
    public String postId;
    public int position;
    public int duration;

    public AudioDetailProgressEvent(String postId, int position, int duration) {
        this.postId = postId;
        this.position = position;
        this.duration = duration;
    }
}
