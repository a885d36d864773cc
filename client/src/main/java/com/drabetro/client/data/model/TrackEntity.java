/*
 * A track record with ids, title, series, flags, publish time, track count and payload, converted
 * by fastjson from a JSONObject.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TrackEntity implements Serializable {
    public String postUid;
    public String cPostId;
    public String title;
    public String series;
    public String contentType;
    public boolean mp;
    public boolean subscribed;
    public boolean isSelected;
    public long publishAt;
    public int trackCount;
    public PayLoad payload;

    /**
     * Gives fastjson a no-arg constructor alongside the other one.
     */
    public TrackEntity() {
    }

    /**
     * Builds an entry with only a title and a selection state; every other field stays at its
     * default.
     */
    public TrackEntity(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public static TrackEntity createTrackEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(TrackEntity.class);
    }
}
