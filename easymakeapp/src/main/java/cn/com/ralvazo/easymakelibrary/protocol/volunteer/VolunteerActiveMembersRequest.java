/*
 * Fetches an activity's participant list from queryActivityUsers. actId is put under the key
 * actId, which CheckSumKeys names, and the reply type is the response nested in
 * VolunteerActiveMembersResult; protocolId is not overridden.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("actId")
public class VolunteerActiveMembersRequest
        extends VolunteerRequest<VolunteerActiveMembersRequest, VolunteerActiveMembersResult.VolunteerActiveMembersResponse> {

    private String actId;
    public VolunteerActiveMembersRequest(String actId) {
        this.actId = actId;
    }

    @Override
    protected String api() {
        return "api2/Api2Action!queryActivityUsers.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("actId", actId);
    }

}
