/*
 * Requests one page of the user's activity records. Page number and size are stored as ints and
 * sent as decimal strings, so pageNo 2 and pageSize 20 become "2" and "20".
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

public class MyActivesRequest extends VolunteerPeaceRequest<MyActivesRequest,MyActivitiesResponse> {
    int pageNo;
    int pageSize;

    public MyActivesRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!myActivities.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo",String.valueOf(pageNo));
        params.put("pageSize",String.valueOf(pageSize));
    }
}
