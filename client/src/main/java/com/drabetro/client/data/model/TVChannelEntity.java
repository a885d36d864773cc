/*
 * A TV channel's id, name and logo, converted from a JSONObject by fastjson; a null object returns
 * null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TVChannelEntity implements Serializable {
    public String id;
    public String name;
    public String logo;

    public static TVChannelEntity createTVChannelEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(TVChannelEntity.class);
    }
}
