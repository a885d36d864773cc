package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class StartAdEntity implements Serializable {
    public String adId;
    public String creativeId;
    public String postId;
    public String advertiser;
    public String model;
    public String requestUrl;
    public String showUrl;
    public String videoUrl;
    public String thumbBottom;
    public int adType;
    public int timeSize;
    public List<String> showUrls;

    public static StartAdEntity createStartAdEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(StartAdEntity.class);
    }
}
