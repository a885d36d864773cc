/*
 * An id and alias pair with a selection flag, made either through its constructors or from JSON by
 * fastjson.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BlogSortEntity implements Serializable {
    public String id;
    public String alias;
    public boolean isSelected;

    /**
     * This no-argument constructor lets fastjson's toJavaObject create the object before filling
     * its public fields; isSelected then stays false unless the JSON sets it.
     */
    public BlogSortEntity() {
    }

    public BlogSortEntity(String id, String alias) {
        this.id = id;
        this.alias = alias;
    }

    public BlogSortEntity(String id, String alias, boolean isSelected) {
        this(id, alias);
        this.isSelected = isSelected;
    }

    public static BlogSortEntity createBlogSortFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogSortEntity.class);
    }
}
