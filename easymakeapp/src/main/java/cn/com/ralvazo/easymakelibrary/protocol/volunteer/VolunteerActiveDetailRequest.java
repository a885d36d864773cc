/*
 * Asks the queryActivityDetails action for one activity. initParams puts actId from the
 * constructor into the map under actId, the single CheckSumKeys entry. The reply type is the
 * response nested in VolunteerActiveDetailResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("actId")
public class VolunteerActiveDetailRequest extends VolunteerRequest<
        VolunteerActiveDetailRequest, VolunteerActiveDetailResult.VolunteerActiveDetailResponse> {

    String actId;
    public VolunteerActiveDetailRequest(String actId) {
        this.actId = actId;
    }

    @Override
    protected String api() {
        return "api2/Api2Action!queryActivityDetails.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("actId", actId);
    }

}
