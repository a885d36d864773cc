/*
 * Search bar styling made of three color strings and a corner radius, converted from a JSONObject
 * by fastjson; null input yields null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class SearchBarEntity implements Serializable {
    public String backgroundColor;
    public String textColor;
    public String iconColor;
    public int borderRadius;

    public static SearchBarEntity createSearchBarEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(SearchBarEntity.class);
    }
}
