/*
 * Fetches the list of project types. It sends no parameters, so initParams is empty and the class
 * declares no constructor.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

public class ProjectTypeListRequest extends VolunteerPeaceRequest<ProjectTypeListRequest, ProjectTypeListResponse> {

    @Override
    protected String api() {
        return "Api!projectTypeList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }
}
