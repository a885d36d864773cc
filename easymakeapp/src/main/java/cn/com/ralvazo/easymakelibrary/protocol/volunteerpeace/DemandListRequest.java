/*
 * Requests one page of the demand list; pageNo and pageSize are sent as decimal strings and the
 * reply parses into DemandListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

/**
 * 活动首页 : 需求列表
 * 参数：
 * pageSize=每页条目数
 * pageNo=页码
 */
public class DemandListRequest extends VolunteerPeaceRequest<DemandListRequest, DemandListResponse> {
    private int pageNo;
    private int pageSize;

    /**
     * Argument order is pageNo then pageSize; swapping them still compiles because both are int.
     */
    public DemandListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!demandList.action";
    }


    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
