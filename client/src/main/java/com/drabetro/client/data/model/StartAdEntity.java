/*
 * Ad record with ids, link targets, several URLs, a list of show URLs and int settings, converted
 * by fastjson from a JSONObject; null input returns null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * A start-screen ad; tapping it opens the content postId of contentType, or url.
 */
public class StartAdEntity implements Serializable {
    public String adId;
    public String contentType;
    public String url;
    public String creativeId;
    public String postId;
    public String advertiser;
    public String requestUrl;
    public String showUrl;
    public String videoUrl;
    public String thumbBottom;
    public int model;
    public int adType;
    /**
     * The int fields default to 0 when the JSON lacks them.
     */
    public int timeSize;
    public List<String> showUrls;

    public static StartAdEntity createStartAdEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(StartAdEntity.class);
    }
}
