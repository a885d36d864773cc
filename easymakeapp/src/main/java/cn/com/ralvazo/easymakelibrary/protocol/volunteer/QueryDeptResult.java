/*
 * One department entry from the department queries: a deptId and a rankName, both strings, with
 * plain getters and setters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

public class QueryDeptResult {

    private String deptId, rankName;

    public String getDeptId() {
        return deptId;
    }

    public String getRankName() {
        return rankName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }
}
