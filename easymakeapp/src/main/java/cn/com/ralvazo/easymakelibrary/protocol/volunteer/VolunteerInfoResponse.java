/*
 * User info reply: result wraps a VolunteerInfoResult, a static nested holder of seven private
 * fields with read-only getters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class VolunteerInfoResponse extends BaseResponse<BasicResult<VolunteerInfoResponse.VolunteerInfoResult>> {
    private BasicResult<VolunteerInfoResult> result;

    @Override
    public BasicResult<VolunteerInfoResult> getResult() {
        return result;
    }

    public static class VolunteerInfoResult {
        private String addressId;
        /**
         * born, like every field here except teamLeader, is a plain string that this class never
         * parses.
         */
        private String born;
        private String headUrl;
        private String sex;
        /**
         * Boolean flag exposed as isTeamLeader rather than through a get method; it is false when
         * never set.
         */
        private boolean teamLeader;
        private String trueName;
        private String userId;

        public String getAddressId() {
            return addressId;
        }

        public String getBorn() {
            return born;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isTeamLeader() {
            return teamLeader;
        }
    }
}
