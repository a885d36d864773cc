/*
 * Holds a login's user fields, each read as a String from "id", "user_id", "mobile", "name" and
 * "sex". getString turns non-string values into text, so a numeric id arrives as its digits.
 * Absent keys give null, and a null input returns null instead of an object.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

public class ZWWLoginUserInfo {
    public String id;
    public String userId;
    public String mobile;
    public String name;
    public String sex;


    public static ZWWLoginUserInfo createZWWLoginUserInfoFromJSON(JSONObject zwwLoginUserInfoObjJson) {
        if (zwwLoginUserInfoObjJson == null) {
            return null;
        }
        ZWWLoginUserInfo zwwLoginUserInfo = new ZWWLoginUserInfo();
        try {
            zwwLoginUserInfo.id = zwwLoginUserInfoObjJson.getString("id");
            zwwLoginUserInfo.userId = zwwLoginUserInfoObjJson.getString("user_id");
            zwwLoginUserInfo.mobile = zwwLoginUserInfoObjJson.getString("mobile");
            zwwLoginUserInfo.name = zwwLoginUserInfoObjJson.getString("name");
            zwwLoginUserInfo.sex = zwwLoginUserInfoObjJson.getString("sex");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zwwLoginUserInfo;
    }
}
