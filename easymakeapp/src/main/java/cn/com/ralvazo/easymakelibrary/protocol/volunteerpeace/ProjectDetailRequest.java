/*
 * Fetches one project's detail by its numeric projectId, sent as a decimal string, so 15 becomes
 * "15". projectId is also the only key in CheckSumKeys, and the reply is ProjectDetailResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("projectId")
public class ProjectDetailRequest extends VolunteerPeaceRequest<ProjectDetailRequest, ProjectDetailResponse> {
    private int projectId;

    public ProjectDetailRequest(int projectId) {
        this.projectId = projectId;
    }

    @Override
    protected String api() {
        return "Api!projectDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("projectId", String.valueOf(projectId));
    }

}
