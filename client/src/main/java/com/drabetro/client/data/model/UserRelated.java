/*
 * The user's like, collect and subscribe state for an item, converted by fastjson from a
 * JSONObject; null yields null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class UserRelated implements Serializable {
    public boolean isLike;
    public boolean isCollect;
    public boolean isSubscribed;

    public static UserRelated createUserRelatedFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(UserRelated.class);
    }
}
