/*
 * Parses the service-record reply into a BasicResult holding a list of
 * MyVolunteerServiceRecordListResult. Each record carries an activity id, name and duration.
 * getResult returns the parsed wrapper as is, with no copying or checks.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 我的志愿服务记录接口响应体
 *
 */
public class MyVolunteerServiceRecordListResponse extends BaseResponse<BasicResult<List<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult>>> {

    private BasicResult<List<MyVolunteerServiceRecordListResult>> result;

    @Override
    public BasicResult<List<MyVolunteerServiceRecordListResult>> getResult() {
        return result;
    }

    /**
     * One service record row with getters and setters.
     */
    public static class MyVolunteerServiceRecordListResult {
        private String actId;
        private String cname;
        /**
         * duration is kept as the string received, with no unit conversion or number parsing done
         * here.
         */
        private String duration;

        public String getActId() {
            return actId;
        }

        public String getCname() {
            return cname;
        }

        public String getDuration() {
            return duration;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
