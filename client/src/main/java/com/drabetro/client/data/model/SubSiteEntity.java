/*
 * A named group of Site entries converted from a JSONObject by fastjson; a null object returns
 * null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class SubSiteEntity implements Serializable {
    public String name;
    public List<Site> sites;

    public static SubSiteEntity createSubSiteEntity(JSONObject object) {
        return object == null ? null : object.toJavaObject(SubSiteEntity.class);
    }
}
