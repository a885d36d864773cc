package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The "extra" block of a list item: its posts, sub-components, kongo entries and channels.
 */
public class MenuNewsEntity implements Serializable {
    public List<NewsItemEntity> posts;
    public List<NewsItemEntity> components;
    public List<KongoEntity> kongos;
    public List<MenuEntity> channels;

    /**
     * Posts and components go through the news item parser, so both lists are non-null; kongos and
     * channels stay null when their key is missing.
     */
    public static MenuNewsEntity createMenuNewsEntityFromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        MenuNewsEntity info = new MenuNewsEntity();
        info.posts = NewsItemEntity.createNewsItemEntityListFromJson(object, "posts");
        info.components = NewsItemEntity.createNewsItemEntityListFromJson(object, "components");
        info.kongos = JSON.parseArray(object.getString("kongos"), KongoEntity.class);
        info.channels = JSON.parseArray(object.getString("channels"), MenuEntity.class);
        return info;
    }
}
