/*
 * Requests the current user's teams. It sends no parameters of its own and parses the reply as a
 * TeamsListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 获取我的队伍列表请求体
 *
 */
public class MineTeamsListRequest extends VolunteerRequest<MineTeamsListRequest, TeamsListResponse> {

    @Override
    protected String api() {
        // Unlike the other volunteer paths here, this one begins with a slash.
        return "/api2/Api2ActionPlus!queryMyTeams.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 13000015;
    }

}
