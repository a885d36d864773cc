package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A channel or menu item; passed to fragments in the \"menuEntity\" argument.
 */
public class MenuEntity implements Serializable {
    public String id;
    public String name;
    public String alias;
    public String type;
    public String key;
    public String background;
    public String layout;
    public String appType;
    public String link;
    public String liveId;
    public String appletAppId;
    public String channelType;
    public String contentType;
    public String parentId;
    public String trackId;
    public int isShowMain;
    public boolean notShowHome;
    public Logo logo;

    public MenuEntity() {
    }

    public MenuEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static MenuEntity createMenuEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity channel(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity or(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity menu(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity item;(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity passed(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity to(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity fragments(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity in(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity the(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity \"menuEntity\"(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static MenuEntity argument."(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    public static class Logo implements Serializable {
        public String url;
        public float scale;
    }
}
