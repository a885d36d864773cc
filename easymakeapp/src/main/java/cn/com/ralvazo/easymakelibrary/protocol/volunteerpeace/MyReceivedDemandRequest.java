/*
 * Requests one page of the demands the user has received, sending pageNo and pageSize as decimal
 * strings. No CheckSumKeys annotation is present, so no keys are listed for this call.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

public class MyReceivedDemandRequest extends VolunteerPeaceRequest<MyReceivedDemandRequest,MyReceivedDemandResponse> {
    int pageNo;
    int pageSize;

    public MyReceivedDemandRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!myReceivedDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo",String.valueOf(pageNo));
        params.put("pageSize",String.valueOf(pageSize));
    }
}
