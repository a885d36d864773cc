/*
 * Requests a page of the activities of one project. projectId, pageNo and pageSize go out as
 * decimal strings, and only projectId is listed in CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("projectId")
public class ProjectOngoingActivitiesRequest extends VolunteerPeaceRequest<ProjectOngoingActivitiesRequest, ProjectOngoingActivitiesResponse> {

    private int projectId;
    private int pageNo;
    private int pageSize;

    public ProjectOngoingActivitiesRequest(int projectId, int pageNo, int pageSize) {
        this.projectId = projectId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!projectActivities.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // projectId is always put, so a value of 0 goes out as "0" rather than being left out.
        params.put("projectId", String.valueOf(projectId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
