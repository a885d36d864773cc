/*
 * Parses a page of one project's ongoing activities as a BasicResult wrapping
 * ProjectOngoingActivitiesResult entries. Each entry gives an id, a name, an address and start and
 * end times.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class ProjectOngoingActivitiesResponse extends BaseResponse<BasicResult<List<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>>> {

    private BasicResult<List<ProjectOngoingActivitiesResult>> result;


    @Override
    public BasicResult<List<ProjectOngoingActivitiesResult>> getResult() {
        return result;
    }

    public static class ProjectOngoingActivitiesResult {
        private int actId;//活动Id
        private String actName;//活动名称
        private String address;//活动地址
        /**
         * These times are longs, unlike the String projectDate in the project responses, so they
         * can be compared or subtracted directly; endTime minus startTime gives the span.
         */
        private long endTime;//结束时间戳
        private long startTime;//开始时间戳

        public int getActId() {
            return actId;
        }

        public String getActName() {
            return actName;
        }

        public String getAddress() {
            return address;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
