/*
 * A play URL plus a selection flag, converted from a JSONObject by fastjson; null input returns
 * null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PlayLive implements Serializable {
    public String playURL;
    public boolean isSelected;

    public static PlayLive createPlaylistFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(PlayLive.class);
    }
}
