/*
 * Volunteer profile reply: result wraps one UserVolunteerResult, whose ten fields are exposed
 * through getters only.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class UserVolunteerResponse extends BaseResponse<BasicResult<UserVolunteerResponse.UserVolunteerResult>> {

    private BasicResult<UserVolunteerResult> result;

    @Override
    public BasicResult<UserVolunteerResult> getResult() {
        return result;
    }

    /**
     * Static nested class, so it can be created without an enclosing response.
     */
    public static class UserVolunteerResult {
        String deptPosition;
        /**
         * medal and serviceDuration are ints, so they read as 0 when never set, which cannot be
         * told apart from a real zero.
         */
        int medal;
        String medalName;
        String photo;
        String qrCode;
        int serviceDuration;
        String sex;
        String trueName;
        String userCode;
        String userId;

        public String getDeptPosition() {
            return deptPosition;
        }

        public int getMedal() {
            return medal;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getQrCode() {
            return qrCode;
        }

        public int getServiceDuration() {
            return serviceDuration;
        }

        public String getSex() {
            return sex;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserId() {
            return userId;
        }
    }
}
