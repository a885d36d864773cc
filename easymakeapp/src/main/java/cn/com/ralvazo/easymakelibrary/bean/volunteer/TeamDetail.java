/*
 * Gathers one team's details: address, contact fields, activity count, last activity date,
 * department names, a creator and a member list. Join permission and state are raw ints, and the
 * constants below give the values they are meant to be compared with; getAllowJoin and getState
 * return the ints unchecked, so callers do the comparing.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

import java.util.List;

public class TeamDetail {
    /**
     * Values for state, compared against getState(); nothing here checks that state holds one of
     * them, and an unset state reads as 0, equal to STATE_WEIJIARU.
     */
    public static final int STATE_WEIJIARU = 0;
    public static final int STATE_SHENHEZHONG = 1;
    public static final int STATE_YIJIARU = 2;
    String address;
    int actCount;
    int allowJoin;
    /**
     * The value of allowJoin to compare getAllowJoin() with; an unset allowJoin reads as 0 and so
     * never equals ALLOW_JOIN.
     */
    public static final int ALLOW_JOIN = 1;

    /**
     * Same type as the teamUser entries, so the creator and the members share one shape.
     */
    ActiveMember createUser;
    String lastActDate;

    List<String> deptNames;
    String linkman;
    String manager;
    String phone;
    String regDate;
    int state;

    public int getActCount() {
        return actCount;
    }

    public String getAddress() {
        return address;
    }

    public int getAllowJoin() {
        return allowJoin;
    }

    public ActiveMember getCreateUser() {
        return createUser;
    }

    public List<String> getDeptNames() {
        return deptNames;
    }

    public String getLastActDate() {
        return lastActDate;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getManager() {
        return manager;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegDate() {
        return regDate;
    }

    public int getState() {
        return state;
    }

    public List<ActiveMember> getTeamUser() {
        return teamUser;
    }

    List<ActiveMember> teamUser;
}
