/*
 * Holds a blog's id, name, avatar, introduction and follow flag, mapped from JSON by fastjson; a
 * null JSON object gives null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BlogEntity implements Serializable {
    public String id;
    public String name;
    public String avatar;
    public String introduce;
    public boolean isFollow;

    public static BlogEntity createBlogInfoFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogEntity.class);
    }
}
