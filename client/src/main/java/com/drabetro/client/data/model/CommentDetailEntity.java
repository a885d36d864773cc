/*
 * One page of comments: two counts, the flat comment list and its sectioned rows.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class CommentDetailEntity implements Serializable {
    public int total;
    public int count;
    public List<CommentEntity> comments;
    public List<CommentSection> sections;
}
