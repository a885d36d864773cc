/*
 * Pairs a state number with one applet's name, icon, ids, file, version and index page, all mapped
 * from JSON by fastjson, nested Applet included.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class AppletEntity implements Serializable {
    public int state;
    public Applet applet;

    public static AppletEntity createAppletEntityFromJson(JSONObject object) {
        // A null JSON object yields null, so callers must check before reading state or applet.
        return object == null ? null : object.toJavaObject(AppletEntity.class);
    }

    public static class Applet implements Serializable {
        public String name;
        public String icon;
        public String uniId;
        public String appId;
        public String file;
        public String version;
        public String indexPage;
    }
}
