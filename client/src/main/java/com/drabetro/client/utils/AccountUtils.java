/*
 * Keeps the signed-in user's profile in one static cache, backed by an encrypted JSON string
 * stored under the "user_info" preference key. Reads go through getUserInfo, which fills the cache
 * from preferences on first use and discards a stored profile whose token is empty. Every getter
 * and check below is built on that call. saveUserInfo replaces both the cache and the stored
 * string, refreshUserInfo merges selected fields into the cached profile before rewriting storage,
 * and clearUserInfo empties both.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.getui.GTPushConfig;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.cloud.helper.SecurityUtil;
import com.drabetro.common.FastJsonTools;
import com.drabetro.common.SharedPreferencesHelper;

import java.time.LocalDate;
import java.time.Period;

public class AccountUtils {

    public static final String ANONYMOUS = "anonymous";

    public static final String GENDER_MALE = "male";

    public static final String GENDER_FEMALE = "female";

    /**
     * Cached profile shared by every method; null until it is loaded or saved, and reset to null
     * by clearUserInfo.
     */
    private static UserInfo mUserInfo;

    /**
     * True only when a profile with a non-empty token exists and its user id is not the anonymous
     * marker.
     */
    public static boolean isLogin(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo != null && !ANONYMOUS.equals(userInfo.userId);
    }

    public static String getAvatar(Context context) {
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        return userInfo != null ? userInfo.avatar : null;
    }

    public static String getAlias(Context context) {
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        return userInfo != null ? userInfo.alias : null;
    }

    /**
     * Writes an empty string instead of removing the key, so getUserInfo sees an empty value and
     * returns null without decrypting. The cache is dropped too, so the next read goes back to
     * preferences.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferencesHelper.getInstance(context).saveKey("user_info", "");
        mUserInfo = null;
        QuickTrackingHelper.onProfileSignInOrOff(context);
    }

    /**
     * With a cached profile, copies only the fields listed below and keeps the rest, such as
     * userId, jPushId and birthday. Token and avatar are replaced only by non-empty values, so a
     * partial response does not wipe them. With no cached profile, the new one is adopted as is.
     * Either way, the cached profile is then serialized, encrypted and stored; unlike
     * saveUserInfo, the push alias is not touched.
     */
    public static synchronized void refreshUserInfo(Context context, UserInfo userInfo) {
        if (mUserInfo != null && userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.token)) {
                mUserInfo.token = userInfo.token;
            }
            mUserInfo.alias = userInfo.alias;
            mUserInfo.sign = userInfo.sign;
            mUserInfo.mpUserId = userInfo.mpUserId;
            mUserInfo.mpStatus = userInfo.mpStatus;
            mUserInfo.state = userInfo.state;
            mUserInfo.is_expired = userInfo.is_expired;
            mUserInfo.is_close = userInfo.is_close;
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                mUserInfo.avatar = userInfo.avatar;
            }
            mUserInfo.tel = userInfo.tel;
            mUserInfo.avatarReviewing = userInfo.avatarReviewing;
            mUserInfo.aliasReviewing = userInfo.aliasReviewing;
            mUserInfo.signReviewing = userInfo.signReviewing;

            mUserInfo.degreeInfo = userInfo.degreeInfo;
            mUserInfo.fansNum = userInfo.fansNum;
            mUserInfo.followersNum = userInfo.followersNum;
            mUserInfo.integral = userInfo.integral;
            mUserInfo.commentCount = userInfo.commentCount;

            mUserInfo.showDegree = userInfo.showDegree;
            mUserInfo.showTaskCenter = userInfo.showTaskCenter;
        } else if (mUserInfo == null) {
            mUserInfo = userInfo;
        }

        String result = null;
        try {
            result = FastJsonTools.createJsonString(mUserInfo);
            result = SecurityUtil.encrypt(context, result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferencesHelper.getInstance(context).saveKey("user_info", result);
    }

    /**
     * Null input is ignored, leaving cache and storage untouched. Registers the profile's jPushId
     * as the push alias, then replaces the cache wholesale.
     */
    public static synchronized void saveUserInfo(Context context, UserInfo userInfo) {
        if (userInfo == null)
            return;

        GTPushConfig.setGTPushAlias(context, userInfo.jPushId);

        String result = null;
        try {
            result = FastJsonTools.createJsonString(userInfo);
            result = SecurityUtil.encrypt(context, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserInfo = userInfo;
        SharedPreferencesHelper.getInstance(context).saveKey("user_info", result);
    }

    /**
     * Reads preferences directly and ignores the cache. If decryption throws, the stored string is
     * returned as read.
     */
    public static String getUserInfoJson(Context context) {
        String result = SharedPreferencesHelper.getInstance(context).getKeyStringValue("user_info", "");
        try {
            result = SecurityUtil.decrypt(context, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Serves the cached profile when present. Otherwise it decrypts and parses the stored string
     * and caches the result; any exception there is swallowed and leaves the cache null, so null
     * is returned.
     */
    public static UserInfo getUserInfo(Context context) {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        String sp = SharedPreferencesHelper.getInstance(context).getKeyStringValue("user_info", "");
        if (TextUtils.isEmpty(sp)) {
            return null;
        }

        try {
            String json = SecurityUtil.decrypt(context, sp);
            mUserInfo = FastJsonTools.createJsonBean(json, UserInfo.class);
        } catch (Exception e) {
        }

        // A stored profile without a token counts as signed out: it is cleared from storage and
        // cache, and callers get null.
        if (mUserInfo != null && TextUtils.isEmpty(mUserInfo.token)) {
            clearUserInfo(context);
            return null;
        }
        return mUserInfo;
    }

    public static boolean isTaskCenterAvailable(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        return userInfo.showTaskCenter;
    }

    public static String getMobile(Context context) {
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        return userInfo != null ? userInfo.tel : null;
    }

    public static String getToken(Context context) {
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        return userInfo != null ? userInfo.token : null;
    }

    public static String getJPushId(Context context) {
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        return userInfo != null ? userInfo.jPushId : null;
    }

    public static String getUserId(Context context) {
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        return userInfo != null ? userInfo.userId : null;
    }

    public static String getMpUserId(Context context) {
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        return userInfo != null ? userInfo.mpUserId : null;
    }

    /**
     * A user is treated as mp when the profile carries a non-empty mpUserId.
     */
    public static boolean isMp(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(userInfo.mpUserId);
    }

    /**
     * Null or empty ids never match, even if the profile's mpUserId is also empty.
     */
    public static boolean isYourSelf(Context context, String mpUserId) {
        UserInfo mUserInfo = getUserInfo(context);
        return mUserInfo != null && mpUserId != null && !TextUtils.isEmpty(mpUserId) && mpUserId.equals(mUserInfo.mpUserId);
    }

    /**
     * Splits the birthday on runs of dashes, slashes, dots or whitespace and reads the first three
     * parts as year, month and day. For example, "1990/05/20" gives 1990, 5 and 20. Fewer than
     * three parts, non-numeric parts or an invalid date leave the age at 0, and a negative result
     * is clamped to 0.
     */
    public static int getAge(Context context) {
        int age = 0;
        UserInfo userInfo = AccountUtils.getUserInfo(context);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.birthday)) {
            try {
                String[] yyyyMMdd = userInfo.birthday.split("[-/.\\s]+");
                if (yyyyMMdd.length >= 3) {
                    age = getAge(Integer.parseInt(yyyyMMdd[0]), Integer.parseInt(yyyyMMdd[1]), Integer.parseInt(yyyyMMdd[2]));
                    age = age > 0 ? age : 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return age;
    }

    /**
     * Counts whole years up to today, so a birthday still ahead this year is not counted yet.
     * LocalDate.of throws for an invalid month or day, which the caller catches.
     */
    private static int getAge(int year, int month, int day) {
        LocalDate birthDate = LocalDate.of(year, month, day);
        LocalDate currentDate = LocalDate.now();
        Period period = Period.between(birthDate, currentDate);
        return period.getYears();
    }

}
