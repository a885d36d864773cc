/*
 * Display style of a content: a model string, top image, banner URL, theme color and a list of
 * thumbs, converted by fastjson; null gives null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class Style implements Serializable {
    public String model;
    public String topImageUrl;
    public String bannerUrl;
    public String bannerThemeColor;
    public List<Thumb> data;

    public static Style createStyleFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(Style.class);
    }

    /**
     * Holds an image URL, a thumb and a WebP thumb.
     */
    public static class Thumb implements Serializable {
        public String url;
        public String thumb;
        public String webpThumb;
    }
}
