/*
 * Maps a settings JSON object onto sharing and login flags, recommendation text and nested hot
 * settings. A null input returns null. If parsing fails, the instance filled so far is returned.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class SettingEntity implements Serializable {
    public boolean isQQ;
    public boolean isSlyGS;
    public boolean isWechat;
    public boolean isWeibo;
    public boolean isLogin;
    public boolean isPoster;
    public String recommendText;
    public HotSetting hot_setting;


    public static SettingEntity createSettingEntityFromJson(JSONObject object) {
        SettingEntity info = null;
        if (object == null) {
            return null;
        }
        try {
            info = new SettingEntity();
            info.isQQ = object.getBooleanValue("isQQ");
            info.isWechat = object.getBooleanValue("isWechat");
            info.isWeibo = object.getBooleanValue("isWeibo");
            info.isSlyGS = object.getBooleanValue("isSlyGS");
            info.isLogin = object.getBooleanValue("isLogin");
            info.isPoster = object.getBooleanValue("isPoster");
            // Read from "recommendedText", a key name that differs from the field name; the field
            // is null when the key is absent.
            info.recommendText = object.getString("recommendedText");
            info.hot_setting = HotSetting.createHotSettingFromJson(object.getJSONObject("hot_setting"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }


}
