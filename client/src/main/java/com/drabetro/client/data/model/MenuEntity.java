/*
 * Channel or menu item record. fastjson fills it from JSON through the no-arg constructor, while
 * the two short constructors build local items from an id and a name, optionally with a type.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A channel or menu item; passed to fragments in the "menuEntity" argument.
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
    public String postId;
    public String currentID;
    /**
     * An int flag, unlike the boolean notShowHome, so it is 0 when unset.
     */
    public int isShowMain;
    public boolean notShowHome;
    public Logo logo;

    public MenuEntity() {
    }

    public MenuEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public MenuEntity(String id, String name, String type) {
        // Chains to the two-argument constructor, so id and name are assigned in one place.
        this(id, name);
        this.type = type;
    }

    /**
     * fastjson maps matching keys onto the public fields; a null object returns null.
     */
    public static MenuEntity createMenuEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(MenuEntity.class);
    }

    /**
     * A logo URL with a float scale.
     */
    public static class Logo implements Serializable {
        public String url;
        public float scale;
    }
}
