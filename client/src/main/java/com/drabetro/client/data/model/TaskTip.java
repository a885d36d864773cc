package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The reward of a completed task, e.g. title "阅读" with integral 5.
 */
public class TaskTip implements Serializable {
    public String title;
    public int integral;

    public static TaskTip createTaskTipFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(TaskTip.class);
    }
}
