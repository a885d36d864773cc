/*
 * Requests activity details from the volunteer-peace service by actId; the reply parses into
 * ActiveDetailResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 获取活动详情
 * 参数：
 * actId=活动ID
 */

@CheckSumKeys({"actId"})
public class ActiveDetailRequest extends VolunteerPeaceRequest<ActiveDetailRequest, ActiveDetailResponse> {
    String actId;

    public ActiveDetailRequest(String actId) {
        this.actId = actId;
    }

    @Override
    protected String api() {
        return "Api!activityDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // actId is the only parameter, matching the single @CheckSumKeys entry.
        params.put("actId", actId);
    }
}
