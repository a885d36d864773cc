package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Upload and publish state of a blog video, passed to BlogReleaseService in the
 * "BlogReleaseEntity" extra and posted on EventBus while it runs.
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
}
