package com.drabetro.client.event;

import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * A room message (not chat) arrived in a live room.
 */
public class LiveRoomMessageEvent {
    public RoomMessageExtra roomMessageExtra;

    public LiveRoomMessageEvent(RoomMessageExtra roomMessageExtra) {
        this.roomMessageExtra = roomMessageExtra;
    }
}
