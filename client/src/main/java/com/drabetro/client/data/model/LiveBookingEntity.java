/*
 * Builds the booking holder by passing its "posts" array to the shared news item list parser; a
 * null object returns null before any parsing.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The user's booked lives.
 */
public class LiveBookingEntity implements Serializable {
    public List<NewsItemEntity> posts;

    public static LiveBookingEntity createEntityFromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        LiveBookingEntity info = new LiveBookingEntity();
        // Only the "posts" key is read, and any other key in the object is ignored.
        info.posts = NewsItemEntity.createNewsItemEntityListFromJson(object, "posts");
        return info;
    }
}
