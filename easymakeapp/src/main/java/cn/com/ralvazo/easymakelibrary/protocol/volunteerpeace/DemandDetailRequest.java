/*
 * Fetches one demand's details by helpId, parsed into DemandDetailRespose.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 活动首页 : 需求详情
 * 参数：
 * helpId=需求ID
 */
@CheckSumKeys({"helpId"})
public class DemandDetailRequest extends VolunteerPeaceRequest<DemandDetailRequest, DemandDetailRespose> {
    private String helpId;

    public DemandDetailRequest(String helpId) {
        this.helpId = helpId;
    }

    @Override
    protected String api() {
        return "Api!demandDetail.action";
    }

    @Override
    protected void initParams(Map params) {
        params.put("helpId", helpId);
    }
}
