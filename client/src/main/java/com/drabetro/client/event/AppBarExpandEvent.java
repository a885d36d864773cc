package com.drabetro.client.event;

/**
 * Asks the app bar of menu menuId to expand (1) or collapse (-1).
 */
public class AppBarExpandEvent {
    public String menuId;
    public int state;

    public AppBarExpandEvent(String menuId, int state) {
        this.menuId = menuId;
        this.state = state;
    }
}
