package com.drabetro.client.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * A row of the comment list: a header row is a comment, an item row is one of its replies.
 */
public class CommentSection implements SectionEntity, Serializable {
    public boolean isHeader;
    public CommentEntity comment;
    public boolean isExpand;

    public CommentSection(boolean isHeader, CommentEntity comment) {
        this.isHeader = isHeader;
        this.comment = comment;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
