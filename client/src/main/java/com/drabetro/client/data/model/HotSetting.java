/*
 * Two display flags, a hot limit and a log string, converted from a JSONObject by fastjson; a null
 * object gives null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class HotSetting implements Serializable {
    public boolean show_hot;
    public boolean show_read_count;
    public int hot_limit;
    public String hot_log;

    public static HotSetting createHotSettingFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(HotSetting.class);
    }
}
