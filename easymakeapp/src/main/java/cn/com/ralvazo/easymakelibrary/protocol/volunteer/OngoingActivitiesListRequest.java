/*
 * Requests one page of activities that are under way. The two int paging values go out as decimal
 * text under "pageNo" and "pageSize", matching @CheckSumKeys. The action path is
 * queryActivitiesActived.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 进行中活动列表接口请求
 *
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class OngoingActivitiesListRequest extends VolunteerRequest<OngoingActivitiesListRequest, OngoingActivitiesListResponse> {

    private int pageNo;
    private int pageSize;

    public OngoingActivitiesListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "api2/Api2Action!queryActivitiesActived.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Page values are sent as text, e.g. pageNo 1 becomes "1".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 13000007;
    }

}
