/*
 * Fetches the Red Cross units under one parent. The parentId goes out under "parentId", the
 * @CheckSumKeys name, to the getRedChildDept action. The reply is parsed as a
 * VolunteerQueryDeptResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 *
 * 查询红十字的相关单位
 */
@CheckSumKeys({"parentId"})
public class QueryRedCrossUnitRequest extends VolunteerRequest<QueryRedCrossUnitRequest, VolunteerQueryDeptResponse> {

    private String parentId;

    public QueryRedCrossUnitRequest(String parentId) {
        this.parentId = parentId;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getRedChildDept.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("parentId", parentId);
    }

    @Override
    public int protocolId() {
        return 13000032;
    }
}
