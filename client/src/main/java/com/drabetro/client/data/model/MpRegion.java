/*
 * Region id and alias converted from a JSONObject by fastjson; a null object returns null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class MpRegion implements Serializable {
    public String regionId;
    public String alias;

    public static MpRegion createMpRegionEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(MpRegion.class);
    }
}
