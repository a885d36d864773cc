/*
 * Requests one page of the user's sign list. The constructor sets pageNo and pageSize, which are
 * sent as decimal strings and both listed in CheckSumKeys. The reply is typed as
 * UserSignListResponse, and there is no protocolId override.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"pageNo","pageSize"})
public class UserSignListRequest extends VolunteerRequest<UserSignListRequest, UserSignListResponse> {

    private int pageNo;
    private int pageSize;

    public UserSignListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getUserSignList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }

}
