/*
 * An audio URL and a long duration converted by fastjson from a JSONObject; null input yields
 * null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TTsAudio implements Serializable {
    public String url;
    public long duration;

    public static TTsAudio createTTsAudioFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(TTsAudio.class);
    }
}
