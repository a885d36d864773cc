/*
 * Carries the room message extra that describes a live room's change; the constructor stores it
 * unchecked.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.RoomMessageExtra;

/**
 * The live room's information changed.
 */
public class LiveRoomUpdateEvent {
    public RoomMessageExtra roomMessageExtra;

    public LiveRoomUpdateEvent(RoomMessageExtra roomMessageExtra) {
        this.roomMessageExtra = roomMessageExtra;
    }
}
