/*
 * Requests one page of the 我的项目 demand list with the same pageNo and pageSize parameters as
 * DemandListRequest; the reply parses into DemandListResponse rather than DemandToMeResponse, so
 * callers read DemandListResult items either way.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

/**
 * 活动首页 : 需求列表(我的项目)
 * 参数：
 * pageSize=每页条目数
 * pageNo=页码
 */
public class DemandToMeRequest extends VolunteerPeaceRequest<DemandToMeRequest, DemandListResponse> {
    private int pageNo;
    private int pageSize;

    public DemandToMeRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!demandToMe.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
