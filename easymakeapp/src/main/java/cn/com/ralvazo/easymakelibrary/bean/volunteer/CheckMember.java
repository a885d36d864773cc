/*
 * Describes a member by duration, name, user ID and phone, plus a join flag exposed as a boolean.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

import android.text.TextUtils;

public class CheckMember {

    String duration;
    String trueName;
    String userId;
    String phone;

    public String getDuration() {
        return duration;
    }

    public String getPhone() {
        return phone;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserId() {
        return userId;
    }

    String isJoin;

    /**
     * True only when isJoin is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean isJoin() {
        return TextUtils.equals("1", isJoin);
    }
}
