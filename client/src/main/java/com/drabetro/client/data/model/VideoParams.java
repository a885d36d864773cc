package com.drabetro.client.data.model;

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
}
