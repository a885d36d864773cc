/*
 * Asks to leave one team. The teamId from the constructor goes out under "teamId", matching the
 * @CheckSumKeys entry. The exitTeam action path is used, and the reply carries no payload.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

@CheckSumKeys({"teamId"})
public class ExitTeamRequest extends VolunteerRequest<ExitTeamRequest, EmptyResponse> {

    String teamId;

    public ExitTeamRequest(String teamId){
        this.teamId = teamId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!exitTeam.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Keep this key identical to the @CheckSumKeys name above.
        params.put("teamId", teamId);
    }

    @Override
    public int protocolId() {
        return 13000019;
    }
}
