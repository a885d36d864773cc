package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * What ShortVideoActivity pages through: the list it starts from, and where to load more.
 */
public class VideoParams implements Serializable {
    public int dataType;
    public int pos;
    public int pageNo;
    public boolean isMp;
    public String blogId;
    public String status;
    public List<BlogWorksEntity> list;

    public static VideoParams ShortVideoActivity(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams pages(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams through:(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams the(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams list(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams it(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams starts(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams from,(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams and(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams where(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams to(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams load(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }

    public static VideoParams more."(JSONObject object) {
        return object == null ? null : object.toJavaObject(VideoParams.class);
    }
}
