/*
 * Describes one application entry: category, a light and a dark icon, a link or applet app id, and
 * an optional content list or document, all mapped from JSON by fastjson.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class ApplicationEntity implements Serializable {
    public String category;
    public String icon;
    public String iconDark;
    public String linkUrl;
    public String appletAppId;
    /**
     * Stays null unless the JSON carries this object, and docInfoEntity below works the same way,
     * so check both before use.
     */
    public ContentList contentListEntity;
    public DocInfo docInfoEntity;

    public static ApplicationEntity createApplicationEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(ApplicationEntity.class);
    }

    public static class ContentList implements Serializable {
        public String alias;
        public String uid;
        public String type;
        public String layout;
        public String appType;
    }

    public static class DocInfo implements Serializable {
        public String contentType;
        public String postId;
        public String contentLink;
        public String title;
    }
}
