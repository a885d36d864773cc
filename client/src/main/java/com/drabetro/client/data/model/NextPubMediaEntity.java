/*
 * Post id, content type, URL and payload, converted from a JSONObject by fastjson through
 * createFromJson; a null object returns null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class NextPubMediaEntity implements Serializable {
    public String postId;
    public String contentType;
    public String url;
    public PayLoad payLoad;

    public static NextPubMediaEntity createFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(NextPubMediaEntity.class);
    }
}
