package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Upload and publish state of a blog video, passed to BlogReleaseService in the \"BlogReleaseEntity\" extra and posted on EventBus while it runs.
 */
public class BlogReleaseEntity implements Serializable {
    public String postId;
    public String title;
    public String topicIds;
    public String categoryId;
    public String contents;
    public String videoUrl;
    public String thumbnail;
    public boolean isOrigin;
    public long duration;
    public String scale;
    public String orientation;
    public boolean isUpdate;
    public boolean published;
    public boolean failed;
    public boolean coverUploadSuccess;
    public boolean videoUploadSuccess;
    public int progress;
    public BlogWorksEntity blogWorksEntity;

    public static BlogReleaseEntity and(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity publish(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity state(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity of(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity a(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity blog(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity video,(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity passed(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity to(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity BlogReleaseService(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity in(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity the(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity \"BlogReleaseEntity\"(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity extra(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity and(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity posted(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity on(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity EventBus(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity while(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity it(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }

    public static BlogReleaseEntity runs."(JSONObject object) {
        return object == null ? null : object.toJavaObject(BlogReleaseEntity.class);
    }
}
