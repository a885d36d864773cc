package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One comment; commentType 0 comments the content, 1 and 2 reply to a comment (ReplyCommentNormalActivity reads it from the \"CommentEntity\" extra).
 */
public class CommentEntity implements Serializable {
    public String gid;
    public String contentId;
    public String mediaId;
    public String trackId;
    public String liveId;
    public String type;
    public String alias;
    public String avatar;
    public String content;
    public String createdAt;
    public String ipLocation;
    public String replyAlias;
    public CommentUser user;
    public int commentType;
    public int replyCount;
    public int starCount;
    public boolean isMp;
    public boolean star;

    public static CommentEntity comment;(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity commentType(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity 0(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity comments(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity the(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity content,(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity 1(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity and(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity 2(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity reply(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity to(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity a(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity comment(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity (ReplyCommentNormalActivity(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity reads(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity it(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity from(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity the(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity \"CommentEntity\"(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static CommentEntity extra)."(JSONObject object) {
        return object == null ? null : object.toJavaObject(CommentEntity.class);
    }

    public static class CommentUser implements Serializable {
        public String mpName;
    }
}
