package com.drabetro.client.event;

/**
 * Scroll of the news home's channel menuId: state 1 scrolled, -1 back at top; dy the offset.
 */
public class MainPageOffsetEvent {
    public int state;
    public String menuId;
    public int dy;

    public MainPageOffsetEvent(int state, String menuId, int dy) {
        this.state = state;
        this.menuId = menuId;
        this.dy = dy;
    }
}
