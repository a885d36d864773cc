/*
 * Holds the title, thumbnail, category id and contents of a blog, read from JSON by fastjson; a
 * null JSON object gives null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BlogModifyEntity implements Serializable {
    public String title;
    public String thumbnail;
    public String categoryId;
    public String contents;

    public static BlogModifyEntity createBlogModifyEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogModifyEntity.class);
    }
}
