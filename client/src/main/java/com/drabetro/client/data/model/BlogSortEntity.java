package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BlogSortEntity implements Serializable {
    public String id;
    public String name;
    public boolean isSelected;

    public BlogSortEntity() {
    }

    public BlogSortEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public BlogSortEntity(String id, String name, boolean isSelected) {
        this(id, name);
        this.isSelected = isSelected;
    }

    public static BlogSortEntity createBlogSortFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogSortEntity.class);
    }
}
