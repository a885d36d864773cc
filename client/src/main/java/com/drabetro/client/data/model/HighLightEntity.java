/*
 * A title, content and keyword list converted from a JSONObject by fastjson's toJavaObject; a null
 * object returns null instead of an empty instance.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class HighLightEntity implements Serializable {
    public String title;
    public String content;
    public List<String> contentKeywords;

    public static HighLightEntity createHighLightEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(HighLightEntity.class);
    }
}
