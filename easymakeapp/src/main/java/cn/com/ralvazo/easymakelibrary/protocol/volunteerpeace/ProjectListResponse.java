/*
 * Parses a page of projects as a BasicResult wrapping a list of ProjectListResult entries. Each
 * entry is a short summary with a String date, an int id and a name.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class ProjectListResponse extends BaseResponse<BasicResult<List<ProjectListResponse.ProjectListResult>>> {

    private BasicResult<List<ProjectListResult>> result;

    @Override
    public BasicResult<List<ProjectListResult>> getResult() {
        return result;
    }

    public static class ProjectListResult {
        private String projectDate;
        /**
         * This int id is what ProjectDetailRequest and ProjectOngoingActivitiesRequest expect as
         * their projectId.
         */
        private int projectId;
        private String projectName;

        public String getProjectDate() {
            return projectDate;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

    }
}
