/*
 * An action string and its int value, converted by fastjson from a JSONObject; null yields null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TaskRule implements Serializable {
    public String action;
    public int value;

    public static TaskRule createTaskRuleFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(TaskRule.class);
    }
}
