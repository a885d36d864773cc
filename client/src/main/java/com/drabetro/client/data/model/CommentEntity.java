package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * One comment; commentType 0 comments the content, 1 and 2 reply to a comment
 * (ReplyCommentNormalActivity reads it from the "CommentEntity" extra).
 */
public class CommentEntity implements Serializable {
    public String gid;
    public String contentId;
    public String mediaId;
    public String trackId;
    public String liveId;
    public String alias;
    public String avatar;
    public String content;
    public String ipLocation;
    public String replyAlias;
    public CommentUser user;
    public int type;
    public long createdAt;
    public int commentType;
    public int replyCount;
    public int starCount;
    public boolean isMp;
    public boolean star;

    public static class CommentUser implements Serializable {
        public String mpName;
    }
}
