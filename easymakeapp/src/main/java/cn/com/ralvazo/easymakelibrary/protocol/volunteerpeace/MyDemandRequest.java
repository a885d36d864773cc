/*
 * Requests a page of the user's demands filtered by a service state. All three int fields become
 * decimal-string params, so state 1, pageNo 1 and pageSize 10 send "1", "1" and "10".
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * Only state is listed here; pageNo and pageSize are sent but not listed.
 */
@CheckSumKeys("state")
public class MyDemandRequest extends VolunteerPeaceRequest<MyDemandRequest, MyDemandResponse> {
    private int state;//服务状态
    private int pageNo;
    private int pageSize;

    public MyDemandRequest(int state, int pageNo, int pageSize) {
        this.state = state;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!myDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("state", String.valueOf(state));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
