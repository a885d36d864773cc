/*
 * Holds a team's name, ID and registration date as plain strings, readable only through getters.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

public class Team {

    String cname;
    String teamId;
    String regDate;


    public String getCname() {
        return cname;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getTeamId() {
        return teamId;
    }
}
