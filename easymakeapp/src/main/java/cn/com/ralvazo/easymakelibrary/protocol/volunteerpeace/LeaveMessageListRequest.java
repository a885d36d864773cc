/*
 * Requests one page of messages, sending pageNo and pageSize as decimal strings; the reply parses
 * into LeaveMessageListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

/**
 * 获取留言列表
 * 参数：
 * pageNo=页码
 * pageSize=每页条目数
 */
public class LeaveMessageListRequest extends VolunteerPeaceRequest<LeaveMessageListRequest, LeaveMessageListResponse> {
    int pageNo;
    int pageSize;

    public LeaveMessageListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!messageList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
