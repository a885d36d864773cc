/*
 * Parameterless request to the UserInfo action: initParams adds nothing, protocolId() returns
 * 13000004, and the reply is read as VolunteerInfoResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

public class VolunteerInfoRequest extends VolunteerRequest<VolunteerInfoRequest,VolunteerInfoResponse> {
    @Override
    protected String api() {
        return "appApiAction/AppApiAction!UserInfo.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 13000004;
    }
}
