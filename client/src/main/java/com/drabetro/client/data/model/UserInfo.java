/*
 * Holds a user's profile, token, review flags and counters as public fields, filled from a
 * fastjson JSONObject by userFromJSON. Each JSON key is copied into its field, and the nested
 * "degree_info" object is handed to DegreeInfo. Absent keys leave Java defaults: null for strings,
 * 0 for numbers, false for flags.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

public class UserInfo {
    public boolean is_close;
    public boolean is_expired;
    public String refreshToken;
    public String userId; //user_id
    public String alias;
    public String avatar;
    public String jPushId;
    public int state;
    public String tel;
    public String birthday;
    public String sex;
    public String token;
    public String sign;
    /**
     * Read with getLongValue from "exp_at", so it is 0 when the key is absent or its value is
     * null.
     */
    public long expAt;
    public String mpUserId;
    public int mpStatus;
    public int fansNum;
    public int starsNum;
    public String inviteLink;//链接
    public boolean aliasReviewing;
    public boolean avatarReviewing;
    public boolean signReviewing;
    public boolean showDegree;
    public boolean showTaskCenter;
    /**
     * Read with getLongValue, so it is 0 when "register_time" is absent.
     */
    public long register_time;
    public String third_channel;
    public int integral;//积分
    public int commentCount;
    public int followersNum;
    public int contentsNum;
    public int collectNum;
    public String device_id;
    public String inviteCode;
    public DegreeInfo degreeInfo;
    public int statusBarHeight;

    //解析JSON
    public static UserInfo userFromJSON(JSONObject medialibraryJSON) {
        // A null input gives null, not an empty UserInfo, so callers must check the result before
        // use.
        if (medialibraryJSON == null) {
            return null;
        }
        // The object is created before the try, so even when a read throws, the caller gets it
        // back with the fields read up to that point and defaults for the rest.
        UserInfo userInfo = new UserInfo();
        try {
            // getBooleanValue, getIntValue and getLongValue give false or 0 for an absent key. A
            // value they can't convert throws and ends the reads early; e.g. "state": "abc" fails
            // in getIntValue, so tel through third_channel and degreeInfo keep their defaults.
            userInfo.is_close = medialibraryJSON.getBooleanValue("is_close");
            userInfo.is_expired = medialibraryJSON.getBooleanValue("is_expired");
            // Some keys differ from the field names, e.g. "refresh_token" fills refreshToken and
            // "jpush_id" fills jPushId; renaming a field doesn't change which key it reads.
            userInfo.refreshToken = medialibraryJSON.getString("refresh_token");
            userInfo.userId = medialibraryJSON.getString("user_id");
            userInfo.alias = medialibraryJSON.getString("alias");
            userInfo.avatar = medialibraryJSON.getString("avatar");
            userInfo.jPushId = medialibraryJSON.getString("jpush_id");
            userInfo.state = medialibraryJSON.getIntValue("state");
            userInfo.tel = medialibraryJSON.getString("tel");
            userInfo.birthday = medialibraryJSON.getString("birthday");
            userInfo.sex = medialibraryJSON.getString("sex");
            userInfo.token = medialibraryJSON.getString("token");
            userInfo.sign = medialibraryJSON.getString("sign");
            userInfo.mpUserId = medialibraryJSON.getString("mp_user_id");
            userInfo.mpStatus = medialibraryJSON.getIntValue("mp_status");
            userInfo.expAt = medialibraryJSON.getLongValue("exp_at");
            userInfo.fansNum = medialibraryJSON.getIntValue("fans_num");
            userInfo.starsNum = medialibraryJSON.getIntValue("stars_num");
            userInfo.collectNum = medialibraryJSON.getIntValue("collect_num");//收藏数
            userInfo.commentCount = medialibraryJSON.getIntValue("comment_count");
            userInfo.contentsNum = medialibraryJSON.getIntValue("contents_num");
            userInfo.followersNum = medialibraryJSON.getIntValue("followers_num");
            userInfo.integral = medialibraryJSON.getIntValue("integral");
            userInfo.inviteLink = medialibraryJSON.getString("invite_link");
            userInfo.inviteCode = medialibraryJSON.getString("invite_code");
            userInfo.aliasReviewing = medialibraryJSON.getBooleanValue("alias_reviewing");
            userInfo.avatarReviewing = medialibraryJSON.getBooleanValue("avatar_reviewing");
            userInfo.signReviewing = medialibraryJSON.getBooleanValue("sign_reviewing");
            userInfo.showDegree = medialibraryJSON.getBooleanValue("show_degree");
            userInfo.showTaskCenter = medialibraryJSON.getBooleanValue("show_taskcenter");
            userInfo.register_time = medialibraryJSON.getLongValue("register_time");
            userInfo.third_channel = medialibraryJSON.getString("third_channel");

            // getJSONObject returns null when "degree_info" is absent, which leaves degreeInfo
            // null; code that reads degreeInfo must allow for that.
            JSONObject degree_info = medialibraryJSON.getJSONObject("degree_info");
            if (degree_info != null) {
                userInfo.degreeInfo = DegreeInfo.createDegreeInfoFromJson(degree_info);
            }
        } catch (Exception e) {
            // The exception is only printed, and nothing marks the returned object as partly
            // filled.
            e.printStackTrace();
        }
        return userInfo;
    }
}
