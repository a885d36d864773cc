/*
 * Alias and picture of a degree, copied from a JSONObject by fastjson field by field; a null
 * object returns null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class DegreeInfo implements Serializable {
    public String alias;
    public String pic;

    public static DegreeInfo createDegreeInfoFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(DegreeInfo.class);
    }
}
