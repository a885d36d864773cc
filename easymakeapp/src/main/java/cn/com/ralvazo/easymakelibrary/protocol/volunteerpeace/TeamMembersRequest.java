/*
 * Asks the teamMemberList endpoint for the members of one activity, identified by actId, and reads
 * the reply as a TeamMembersResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("actId")
public class TeamMembersRequest extends VolunteerPeaceRequest<TeamMembersRequest, TeamMembersResponse> {

    String actId;

    public TeamMembersRequest(String actId) {
        this.actId = actId;
    }

    @Override
    protected String api() {
        return "Api!teamMemberList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // actId is put unchanged, so a null id becomes a null map value.
        params.put("actId", actId);
    }

}
