/*
 * Requests a page of notices, sending pageNo and pageSize as decimal strings. With no CheckSumKeys
 * annotation, no keys are listed for this call.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

public class NoticeRequest extends VolunteerPeaceRequest<NoticeRequest, NoticeResponse> {

    private int pageNo;
    private int pageSize;

    public NoticeRequest(int pageNo,int pageSize){
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!noticeList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo",String.valueOf(pageNo));
        params.put("pageSize",String.valueOf(pageSize));
    }
}
