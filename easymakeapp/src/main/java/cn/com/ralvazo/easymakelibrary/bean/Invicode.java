/*
 * Holds a user's invitation data as raw strings, plus a nested Share with a url, title and
 * description. Two getters turn those strings into typed values, with fallbacks for missing or
 * malformed input.
 */
package cn.com.ralvazo.easymakelibrary.bean;

import android.text.TextUtils;

public class Invicode {

    String allowInvitation;//	是否允许被邀请 1 是
    String invitationCode;//	用户邀请码
    String invitationNumber;//	邀请人数
    String invitationIntegral;//	邀请积分
    Share share;

    /**
     * True only when the raw flag is exactly "1"; TextUtils.equals tolerates null, so a missing
     * flag or any other text gives false.
     */
    public boolean allowInvitation() {
        return TextUtils.equals("1", allowInvitation);
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitationIntegral() {
        return invitationIntegral;
    }

    /**
     * Parses the count string; null or non-numeric text such as "abc" makes valueOf throw, and the
     * method returns 0 instead.
     */
    public int getInvitationNumber() {
        try {
            return Integer.valueOf(invitationNumber);
        } catch (Exception e) {
            return 0;
        }
    }

    public Share getShare() {
        return share;
    }

    public static class Share {
        String url;
        String title;
        String description;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
