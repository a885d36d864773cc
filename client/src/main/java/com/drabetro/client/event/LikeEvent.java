package com.drabetro.client.event;

/**
 * A content (id) was liked or unliked.
 */
public class LikeEvent {
    public String id;
    public boolean isLiked;

    public LikeEvent(String id, boolean isLiked) {
        this.id = id;
        this.isLiked = isLiked;
    }
}
