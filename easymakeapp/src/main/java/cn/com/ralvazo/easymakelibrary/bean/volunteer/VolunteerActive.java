/*
 * Describes one activity: ID, name, dates, address, team logo and description as strings, plus
 * three string flags that isCreator, isEnd and isJoin turn into booleans.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

import android.text.TextUtils;

public class VolunteerActive {
    String actId;
    String cname;
    /**
     * Dates stay strings; nothing here parses or compares them.
     */
    String beginDate;
    String endDate;
    String address;
    /**
     * Each of these flags counts as true only when it equals "1", so null, "0" or any other text
     * reads as false.
     */
    String isJoin;
    String isEnd;
    String isCreator;
    String teamLogo;
    String description;

    public String getActId() {
        return actId;
    }

    public String getAddress() {
        return address;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getCname() {
        return cname;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public boolean isCreator() {
        return TextUtils.equals("1", isCreator);
    }

    public boolean isEnd() {
        return TextUtils.equals("1", isEnd);
    }

    public boolean isJoin() {
        return TextUtils.equals("1", isJoin);
    }
}
