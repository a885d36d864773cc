package com.drabetro.client.event;

/**
 * Playing state of the floating speech player: 1 playing, 0 paused.
 */
public class FloatXfStateEvent {
    public int state;

    public FloatXfStateEvent(int state) {
        this.state = state;
    }
}
