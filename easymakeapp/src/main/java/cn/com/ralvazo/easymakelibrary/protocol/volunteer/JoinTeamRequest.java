/*
 * Asks to join a team. The constructor takes teamId, allowShow and joinText as strings. initParams
 * sends each under its own name, the same three names listed in @CheckSumKeys, to the joinTeam
 * action. The reply is an EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

@CheckSumKeys({"teamId", "allowShow", "joinText"})
public class JoinTeamRequest extends VolunteerRequest<JoinTeamRequest, EmptyResponse> {

    String teamId, allowShow, joinText;

    public JoinTeamRequest(String teamId, String allowShow, String joinText) {
        this.teamId = teamId;
        this.allowShow = allowShow;
        this.joinText = joinText;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!joinTeam.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // All three values are strings and go out unconverted, so allowShow must already be in the
        // text form the action expects.
        params.put("teamId", teamId);
        params.put("allowShow", allowShow);
        params.put("joinText", joinText);
    }

    @Override
    public int protocolId() {
        return 13000018;
    }
}
