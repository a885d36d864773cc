/*
 * Fetches the departments under one parent department. The parentId passed in goes out under
 * "parentId", the checksum key listed above, to the getChildDept action. The reply is parsed as a
 * list of QueryDeptResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * GetChildDeptRequest
 *
 */
@CheckSumKeys({"parentId"})
public class GetChildDeptRequest extends VolunteerRequest<GetChildDeptRequest, GetChildDeptResponse> {

    private String parentId;

    public GetChildDeptRequest(String parentId) {
        this.parentId = parentId;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getChildDept.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("parentId", parentId);
    }

    @Override
    public int protocolId() {
        return 13000005;
    }
}
