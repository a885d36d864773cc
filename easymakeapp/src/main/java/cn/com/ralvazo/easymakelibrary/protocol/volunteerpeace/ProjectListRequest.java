/*
 * Requests a page of projects filtered by project type and state. All four ints become
 * decimal-string params, while only projectTypeId and state are listed in CheckSumKeys.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"projectTypeId","state"})
public class ProjectListRequest extends VolunteerPeaceRequest<ProjectListRequest, ProjectListResponse> {
    private int projectTypeId;
    private int state;
    private int pageNo;
    private int pageSize;

    public ProjectListRequest(int projectTypeId, int state, int pageNo, int pageSize) {
        this.projectTypeId = projectTypeId;
        this.state = state;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Api!projectList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // ProjectTypeListResult gives projectTypeId as a String, so it must be parsed to an int
        // before this request is built, for example "3" to 3.
        params.put("projectTypeId",  String.valueOf(projectTypeId));
        params.put("state", String.valueOf(state));
        params.put("pageNo",String.valueOf(pageNo));
        params.put("pageSize",String.valueOf(pageSize));
    }
}
