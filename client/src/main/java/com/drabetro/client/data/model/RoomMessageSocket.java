/*
 * A typed message holder, converted from a JSONObject by fastjson, that nests one
 * RoomMessageExtra; a null object returns null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class RoomMessageSocket implements Serializable {
    public int type;
    public RoomMessageExtra msg;

    public static RoomMessageSocket createRoomMessageSocketFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(RoomMessageSocket.class);
    }
}
