/*
 * Requests one page of team activities, filtered by a state code, from the teamActivityList
 * endpoint and reads the reply as a MyReceivedDemandResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("state")
public class TeamActiveListRequest extends VolunteerPeaceRequest<TeamActiveListRequest, MyReceivedDemandResponse> {

    int state;
    int pageNo;
    int pageSize;

    public TeamActiveListRequest(int state, int pageNo, int pageSize) {
        this.state = state;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!teamActivityList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The ints become decimal strings, so state 2, page 1 and size 20 are put as "2", "1" and
        // "20"; only state is named in CheckSumKeys.
        params.put("state", String.valueOf(state));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }

}
