package com.drabetro.client.event;

/**
 * Switches the main screen to the bottom tab at index.
 */
public class ChangeMenuEvent {
    public int index;
    public boolean refresh;

    public ChangeMenuEvent(int index, boolean refresh) {
        this.index = index;
        this.refresh = refresh;
    }
}
