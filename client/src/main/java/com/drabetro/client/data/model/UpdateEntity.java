/*
 * Update check result holding a flag, track id, version, URL and content, converted by fastjson; a
 * null object returns null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class UpdateEntity implements Serializable {
    public boolean update;
    public String trackId;
    public String version;
    public String url;
    public String content;

    public static UpdateEntity createUpdateEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(UpdateEntity.class);
    }
}
