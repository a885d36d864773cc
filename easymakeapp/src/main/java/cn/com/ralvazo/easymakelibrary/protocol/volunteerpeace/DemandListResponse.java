/*
 * Response for demand lists: a BasicResult of DemandListResult summaries carrying id, title, start
 * time and duration. DemandListRequest and DemandToMeRequest both parse into this type, and
 * DemandToMeResponse reuses its DemandListResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class DemandListResponse extends BaseResponse<BasicResult<List<DemandListResponse.DemandListResult>>> {
    BasicResult<List<DemandListResult>> result;

    /**
     * Carries the helpId that DemandDetailRequest and DelDemandRequest take as their parameter.
     */
    public static class DemandListResult {
        private long duration;
        private String helpId;
        private long startTime;
        private String title;

        public long getDuration() {
            return duration;
        }

        public String getHelpId() {
            return helpId;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }
    }

    @Override
    public BasicResult<List<DemandListResult>> getResult() {
        return result;
    }
}
