package com.drabetro.client.event;

/**
 * A command to the floating speech player: playState 1 play, 2 pause, 3 collapse, 6/7 seek, 8
 * speed (speed), -1 close; postId names the content when given.
 */
public class FloatXfFunctionEvent {
    public String postId;
    public int playState;
    public float speed;

    public FloatXfFunctionEvent(int playState) {
        this.playState = playState;
    }

    public FloatXfFunctionEvent(int playState, float speed) {
        this.playState = playState;
        this.speed = speed;
    }

    public FloatXfFunctionEvent(String postId, int playState) {
        this.postId = postId;
        this.playState = playState;
    }
}
