package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TaskTip implements Serializable {
    public String action;
    public String title;
    public int integral;
    public int growth;
    public boolean levelUp;

    public static TaskTip createTaskTipFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(TaskTip.class);
    }
}
