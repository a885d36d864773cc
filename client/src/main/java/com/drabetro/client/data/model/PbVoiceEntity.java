package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Text-to-speech data of an article, handed to the floating player in the \"entity\" extra and stored as JSON under \"xf_voice\".
 */
public class PbVoiceEntity implements Serializable {
    public String postId;
    public String content;
    public String contentType;
    public String brief;
    public String summary;
    public String source;
    public boolean mp;
    public int readCount;
    public long publishAt;
    public Style style;
    public PayLoad payload;

    public static PbVoiceEntity data(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity of(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity an(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity article,(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity handed(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity to(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity the(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity floating(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity player(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity in(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity the(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity \"entity\"(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity extra(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity and(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity stored(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity as(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity JSON(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity under(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }

    public static PbVoiceEntity \"xf_voice\"."(JSONObject object) {
        return object == null ? null : object.toJavaObject(PbVoiceEntity.class);
    }
}
