/*
 * Request asking the volunteer service whether a user attended an activity, sending userId and
 * actId and parsing the reply into WhetherUserAttendedResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 用户参与活动：
 * param:
 * userId=帐号ID
 * actId=活动ID
 */

@CheckSumKeys({"userId", "actId"})
public class WhetherUserAttendedRequest extends VolunteerRequest<WhetherUserAttendedRequest, WhetherUserAttendedResult.WhetherUserAttendedResponse> {
    String userId;
    String actId;

    public WhetherUserAttendedRequest(String userId, String actId) {
        this.userId = userId;
        this.actId = actId;
    }

    @Override
    protected String api() {
        return "api2/Api2Action!whetherUserAttended.action";
    }


    // Keys match the names listed in @CheckSumKeys; keep the two in step when renaming either.
    @Override
    protected void initParams(Map<String, String> params) {
        params.put("userId", userId);
        params.put("actId", actId);
    }

    @Override
    public int protocolId() {
        return 13000012;
    }
}
