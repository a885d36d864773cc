/*
 * Activity search reply: result wraps a list of VolunteerAllActiveSearchResult, each carrying an
 * activity id, a name, and begin and end dates as plain strings.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class VolunteerAllActiveSearchResponse extends BaseResponse<BasicResult<List<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>>> {

    BasicResult<List<VolunteerAllActiveSearchResult>> result;
    @Override
    public BasicResult<List<VolunteerAllActiveSearchResult>> getResult() {
        return result;
    }

    /**
     * Static nested class with getters only; the dates are not parsed here, so any format handling
     * falls to callers.
     */
    public static class VolunteerAllActiveSearchResult {
        String actId;
        String beginDate;
        String cname;
        String endDate;

        public String getActId() {
            return actId;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getCname() {
            return cname;
        }

        public String getEndDate() {
            return endDate;
        }

    }
}
