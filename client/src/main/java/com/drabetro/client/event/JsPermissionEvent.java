package com.drabetro.client.event;

/**
 * An H5 page asked for a permission (type); the answer goes to its callback.
 */
public class JsPermissionEvent {
    public String type;
    public String callback;

    public JsPermissionEvent(String type, String callback) {
        this.type = type;
        this.callback = callback;
    }
}
