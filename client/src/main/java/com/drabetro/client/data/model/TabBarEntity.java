/*
 * Tab bar look: a style, selected, unselected and indicator colors, and a line count, converted by
 * fastjson; null input yields null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TabBarEntity implements Serializable {
    public String style;
    public String selectedColor;
    public String unselectedColor;
    public String indicatorColor;
    public int lineNum;

    public static TabBarEntity createTabBarEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(TabBarEntity.class);
    }
}
