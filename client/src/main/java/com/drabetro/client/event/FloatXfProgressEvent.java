package com.drabetro.client.event;

/**
 * Seeks the floating speech player of postId to position (milliseconds).
 */
public class FloatXfProgressEvent {
    public String postId;
    public long position;

    public FloatXfProgressEvent(String postId, long position) {
        this.postId = postId;
        this.position = position;
    }
}
