package com.drabetro.client.event;

/**
 * Sets the title of the CommonActivity showing menu menuId.
 */
public class CommonTitleEvent {
    public String menuId;
    public String title;

    public CommonTitleEvent(String menuId, String title) {
        this.menuId = menuId;
        this.title = title;
    }
}
