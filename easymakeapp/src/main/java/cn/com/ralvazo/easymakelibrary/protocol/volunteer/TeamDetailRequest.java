/*
 * Fetches one team's details. initParams puts the constructor's teamId under the key teamId, which
 * CheckSumKeys also names; protocolId() returns 13000017, and the reply is typed as
 * TeamDetailResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"teamId"})
public class TeamDetailRequest extends VolunteerRequest<TeamDetailRequest, TeamDetailResponse> {

    String teamId;

    public TeamDetailRequest(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryTeamDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("teamId", teamId);
    }

    @Override
    public int protocolId() {
        return 13000017;
    }

}
