/*
 * Requests one page of the user's volunteer service records. pageNo and pageSize are stored as
 * ints and sent as decimal text under the names listed in @CheckSumKeys. The getActRecord action
 * path is used.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 我的志愿服务记录接口请求
 *
 */
@CheckSumKeys({"pageNo", "pageSize"})
public class MyVolunteerServiceRecordListRequest extends VolunteerRequest<MyVolunteerServiceRecordListRequest, MyVolunteerServiceRecordListResponse> {

    private int pageNo;
    private int pageSize;

    public MyVolunteerServiceRecordListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getActRecord.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // String.valueOf turns the page numbers into text, e.g. 1 and 10 become "1" and "10".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 13000008;
    }
}
