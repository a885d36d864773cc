package com.drabetro.client.ui.timeline;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A day of the timeline calendar ("yyyy-MM-dd") and whether anything was published on it.
 */
public class PicTimeEntity implements Serializable {
    public String day;
    public boolean has_content;

    public static PicTimeEntity createPicTimeEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(PicTimeEntity.class);
    }
}
