/*
 * Asks to join one activity. The actId from the constructor goes out under "actId", the same name
 * as in @CheckSumKeys, to the joinActivity action, and the reply has no payload.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

@CheckSumKeys({"actId"})
public class JoinActiveRequest extends VolunteerRequest<JoinActiveRequest, EmptyResponse> {

    String actId;

    public JoinActiveRequest(String actId) {
        this.actId = actId;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!joinActivity.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The key must stay equal to the @CheckSumKeys name.
        params.put("actId", actId);
    }

    @Override
    public int protocolId() {
        return 13000022;
    }
}
