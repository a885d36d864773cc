/*
 * Holds a login's token strings, read from the "token", "refresh_token" and "expired_at" keys.
 * expiredAt stays the String as read and is not parsed. A null input returns null, and an absent
 * key leaves its field null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

public class ZWWLoginToken {
    public String token;
    public String refreshToken;
    public String expiredAt;

    public static ZWWLoginToken createZWWLoginTokenFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ZWWLoginToken zwwLoginToken = new ZWWLoginToken();
        try {
            zwwLoginToken.token = jsonObject.getString("token");
            zwwLoginToken.refreshToken = jsonObject.getString("refresh_token");
            zwwLoginToken.expiredAt = jsonObject.getString("expired_at");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zwwLoginToken;
    }


}
