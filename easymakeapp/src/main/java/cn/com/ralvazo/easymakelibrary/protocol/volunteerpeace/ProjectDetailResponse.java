/*
 * Parses the detail of a single project into a BasicResult wrapping one ProjectDetailResult.
 * Callers read the fields through its getters, since there is no helper that unwraps the data.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class ProjectDetailResponse extends BaseResponse<BasicResult<ProjectDetailResponse.ProjectDetailResult>> {

    BasicResult<ProjectDetailResult> result;

    @Override
    public BasicResult<ProjectDetailResult> getResult() {
        return result;
    }

    /**
     * Read-only holder for one project: address, image, contact name and phone, memo, date, id,
     * name and type. Every field except projectId is a String, including projectDate.
     */
    public static class ProjectDetailResult {
        private String address;
        private String image;
        private String linkman;
        private String memo;
        private String phone;
        private String projectDate;
        /**
         * This is the same int id that ProjectDetailRequest and ProjectOngoingActivitiesRequest
         * take, so it can be passed straight back to either.
         */
        private int projectId;
        private String projectName;
        private String projectType;

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMemo() {
            return memo;
        }

        public String getPhone() {
            return phone;
        }

        public String getProjectDate() {
            return projectDate;
        }

        public int getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectType() {
            return projectType;
        }
    }
}
