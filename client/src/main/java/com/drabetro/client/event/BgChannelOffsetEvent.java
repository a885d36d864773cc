package com.drabetro.client.event;

/**
 * Scroll offset of channel menuId, for the channel's header background.
 */
public class BgChannelOffsetEvent {
    public String menuId;
    public int offset;
    public int dy;

    public BgChannelOffsetEvent(String menuId, int offset, int dy) {
        this.menuId = menuId;
        this.offset = offset;
        this.dy = dy;
    }
}
