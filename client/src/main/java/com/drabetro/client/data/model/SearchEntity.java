/*
 * Parses a search page by hand. The results go through the shared news item parser, and snake_case
 * keys are mapped onto camelCase fields.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * One page of search results: news items, followed accounts and the search categories.
 */
public class SearchEntity implements Serializable {
    public int count;
    public List<NewsItemEntity> result;
    public List<BlogEntity> followMps;
    public List<MenuEntity> categoryList;

    public static SearchEntity createSearchEntityFromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        SearchEntity info = new SearchEntity();
        // getIntValue returns 0 when "count" is missing or null, instead of throwing.
        info.count = object.getIntValue("count");
        info.result = NewsItemEntity.createNewsItemEntityListFromJson(object, "result");
        // JSON.parseArray returns null for a missing key, so followMps and categoryList may be
        // null.
        info.followMps = JSON.parseArray(object.getString("follow_mps"), BlogEntity.class);
        info.categoryList = JSON.parseArray(object.getString("category_list"), MenuEntity.class);
        return info;
    }
}
