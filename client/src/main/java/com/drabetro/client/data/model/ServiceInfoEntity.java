/*
 * A service entry with a title, avatar, appType, and the ids and URLs for a built-in app, an H5
 * page and a mini app; fastjson converts it, and null input gives null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class ServiceInfoEntity implements Serializable {
    public String postId;
    public String title;
    public String avatar;
    public String appType;
    public String buildInAppId;
    public String h5Url;
    public String miniAppId;
    public String miniAppOriginId;
    public String miniAppUrl;

    public static ServiceInfoEntity createServiceInfoEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(ServiceInfoEntity.class);
    }
}
