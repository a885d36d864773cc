/*
 * Account record with name, avatar, introduction, a follow flag and a selection flag, converted
 * from a JSONObject by fastjson; null input yields null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class MpAccountEntity implements Serializable {
    public String uid;
    public String mpName;
    public String avatar;
    public String introduce;
    public boolean isFollow;
    public boolean isSelect;

    public static MpAccountEntity createMpAccountEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(MpAccountEntity.class);
    }
}
