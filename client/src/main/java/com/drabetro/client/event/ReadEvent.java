package com.drabetro.client.event;

/**
 * A content (postId) was read.
 */
public class ReadEvent {
    public String postId;

    public ReadEvent(String postId) {
        this.postId = postId;
    }
}
