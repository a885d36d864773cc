/*
 * Media details shared by many entities: URLs, status strings, timing values, flags, a nested news
 * list and a gallery of further PayLoads, all converted by fastjson.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class PayLoad implements Serializable {
    public String url;
    public String thumb;
    public String description;
    public String status;
    public String liveStatus;
    public String durationStr;
    public String startTimeStr;
    public String linkType;
    public String bizName;
    public long begin;
    public long length;
    public int type;
    public boolean capsule;
    public boolean nav;
    public boolean comment;
    public List<NewsItemEntity> topNS;
    /**
     * Recursive: each gallery entry is itself a PayLoad.
     */
    public List<PayLoad> gallery;

    public static PayLoad createPayLoadFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(PayLoad.class);
    }
}
