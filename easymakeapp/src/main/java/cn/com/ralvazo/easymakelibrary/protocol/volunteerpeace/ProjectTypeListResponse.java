/*
 * Parses the project-type list as a BasicResult wrapping ProjectTypeListResult entries. Each entry
 * has a long date, a String type id and a display name.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class ProjectTypeListResponse extends BaseResponse<BasicResult<List<ProjectTypeListResponse.ProjectTypeListResult>>> {

    private BasicResult<List<ProjectTypeListResult>> result;

    @Override
    public BasicResult<List<ProjectTypeListResult>> getResult() {
        return result;
    }

    public static class ProjectTypeListResult {
        private long projectDate;
        /**
         * This id is kept as a String, although ProjectListRequest takes projectTypeId as an int,
         * so convert it with Integer.parseInt before building that request.
         */
        private String projectTypeId;
        private String projectTypeName;

        public long getProjectDate() {
            return projectDate;
        }

        public String getProjectTypeId() {
            return projectTypeId;
        }

        public String getProjectTypeName() {
            return projectTypeName;
        }

    }
}
