/*
 * Groups the token and user parts of a login response: createZWWLoginMetaFromJson reads the nested
 * "token" and "user_info" objects and passes each to its own parser. A null input gives null, and
 * a missing part leaves its field null. A failing read is printed, and the partly filled object is
 * still returned.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

public class ZWWLoginMeta {
    public ZWWLoginToken zwwLoginToken;
    public ZWWLoginUserInfo zwwLoginUserInfo;

    public static ZWWLoginMeta createZWWLoginMetaFromJson(JSONObject zwwLoginMetaObjJson) {
        if (zwwLoginMetaObjJson == null) {
            return null;
        }
        ZWWLoginMeta zwwLoginMeta = new ZWWLoginMeta();
        try {
            JSONObject zww_token = zwwLoginMetaObjJson.getJSONObject("token");
            if (zww_token != null) {
                zwwLoginMeta.zwwLoginToken = ZWWLoginToken.createZWWLoginTokenFromJSON(zww_token);
            }
            JSONObject zww_user_info = zwwLoginMetaObjJson.getJSONObject("user_info");
            if (zww_user_info != null) {
                zwwLoginMeta.zwwLoginUserInfo = ZWWLoginUserInfo.createZWWLoginUserInfoFromJSON(zww_user_info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zwwLoginMeta;
    }
}
