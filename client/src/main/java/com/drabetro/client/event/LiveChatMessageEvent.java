package com.drabetro.client.event;

import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * A chat message arrived in a live room.
 */
public class LiveChatMessageEvent {
    public RoomMessageExtra roomMessageExtra;

    public LiveChatMessageEvent(RoomMessageExtra roomMessageExtra) {
        this.roomMessageExtra = roomMessageExtra;
    }
}
