/*
 * Asks the getYouthChildDept action for the departments under one parent. The constructor stores
 * parentId, and initParams puts it under the key parentId, the same key the CheckSumKeys
 * annotation names. The reply is typed as VolunteerQueryDeptResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"parentId"})
public class QueryYouthVolunteerRelationshipRequest extends VolunteerRequest<QueryYouthVolunteerRelationshipRequest, VolunteerQueryDeptResponse> {

    private String parentId;

    public QueryYouthVolunteerRelationshipRequest(String parentId) {
        this.parentId = parentId;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getYouthChildDept.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("parentId", parentId);
    }

    @Override
    public int protocolId() {
        return 13000031;
    }
}
