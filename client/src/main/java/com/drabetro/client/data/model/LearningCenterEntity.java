/*
 * Whether the learning center shows, plus its course items, converted from a JSONObject by
 * fastjson; a null object returns null, not an empty entity.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class LearningCenterEntity implements Serializable {
    public boolean showLearningCenter;
    public List<LearningCenterItemEntity> learnings;

    public static LearningCenterEntity createEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(LearningCenterEntity.class);
    }
}
